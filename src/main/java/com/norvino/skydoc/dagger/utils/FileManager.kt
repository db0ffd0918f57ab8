/*
 * Maps the app's storage layout under a root folder: library and manual folders, plus per-document
 * part folders inside library. The getters rebuild the path and call mkdirs on every access, and
 * nothing is cached. The companion helpers delete and trim paths without needing an instance.
 */
package com.norvino.skydoc.dagger.utils

import android.util.Log

import java.io.File

class FileManager(val appDir: File){
  init {
    createDir(appDir)
  }

  val libraryDir: File
    get() {
        return createDir(File(appDir, LIBRARY_DIR))
    }

  val manualDir: File
    get() {
      return createDir(File(appDir, MANUAL_DIR))
    }

  private fun getDocumentDir(uuid: String): File {
    return createDir(File(libraryDir, uuid))
  }

  /**
   * Example: documentUuid "d1" and docPartUuid "p2" give appDir/library/d1/p2, with each level
   * created along the way.
   */
  fun getDocFileDir(documentUuid: String, docPartUuid: String): File {
    return createDir(File(getDocumentDir(documentUuid), docPartUuid))
  }

  /**
   * Returns the same File whether or not mkdirs reports success, so callers cannot assume the
   * folder was created.
   */
  private fun createDir(dir: File): File {
    if (!dir.mkdirs()) {
      Log.e("", "")
    }

    return dir
  }

  companion object {

    const val APP_DIR = "skydoc"
    const val LIBRARY_DIR = "library"
    const val MANUAL_DIR = "manual"

    /**
     * Deletes children before the parent, since File.delete removes only empty directories. A null
     * listing skips straight to deleting the parent.
     */
    fun deleteRecursive(fileOrDirectory: File) {
      if (fileOrDirectory.isDirectory) {
        val files = fileOrDirectory.listFiles()
        if (files != null)
          for (child in files)
            deleteRecursive(child)
      }

      fileOrDirectory.delete()
    }

    // Deletes every entry of the directory except the given one
    fun deleteFilesInDirectory(directory: File, fileToKeep: File) {
      if (!directory.isDirectory) return

      // Each entry gets a single File.delete without recursion. The comparison is by absolute
      // path, so a relative fileToKeep is resolved against the working directory first.
      val files = directory.listFiles()
      if (files != null) {
        for (child in files) {
          if (child.absolutePath != fileToKeep.absolutePath)
            child.delete()
        }
      }
    }

    // Strips the leading path and the last extension from a file path
    fun removeExtension(s: String): String {
      // Example with "/" as separator: "/x/report.tar.gz" becomes "report.tar.gz", then
      // "report.tar". ".cfg" becomes empty, and names without a dot are unchanged.
      var result = s
      val sep = System.getProperty("file.separator")!!
      var index = result.lastIndexOf(sep)
      if (index != -1)
        result = result.substring(index + 1)

      index = result.lastIndexOf(".")

      if (index != -1)
        result = result.substring(0, index)

      return result
    }

  }

}
