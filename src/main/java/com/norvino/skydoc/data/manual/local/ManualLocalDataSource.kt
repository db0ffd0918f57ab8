/*
 * Finds manual PDFs in the manual directory. It returns the bundled version's file, caching it
 * after first use, and the newest downloaded file whose name is a version number.
 */
package com.norvino.skydoc.data.manual.local

import com.norvino.skydoc.dagger.utils.FileManager
import com.norvino.skydoc.models.ManualVersion
import java.io.File
import java.io.FilenameFilter

class ManualLocalDataSource(fileManager: FileManager) {

    private val dir = fileManager.manualDir

    private var file: File? = null

    private val currentVersion: String = "1.0.1"
    /**
     * Only the File object is cached. Nothing checks that the file exists on disk.
     */
    val actualManual: File
        get() = file ?: File(dir, "$currentVersion.pdf").also {
            file = it
        }

    val downloadedManual: File?
        get() {
            // Versions are compared by their numbers, so "1.0.10" sorts above "1.0.9"; minor and
            // patch have at most two digits.
            val regex = "\\d+\\.\\d{1,2}\\.\\d{1,2}\\.pdf".toRegex()
            // listFiles returns null when the directory cannot be listed, and that case and an
            // empty match both give null. Example: "2.1.3.pdf" scores ((2*100)+1)*100+3 = 20103.
            return dir.listFiles { _, filename -> regex.matches(filename) }
                ?.takeIf { it.isNotEmpty() }
                ?.maxBy { it.name.removeSuffix(".pdf").split(".").fold(0L) { version, part -> version * 100 + part.toLong() } }
        }

    val sourceManualVersion: ManualVersion
        get() = ManualVersion(currentVersion, dir)
}
