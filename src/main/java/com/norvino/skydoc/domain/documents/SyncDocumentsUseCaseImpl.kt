/*
 * Fetches all documents from the remote source, attaches locally stored attributes to every file,
 * saves the list locally, and then prunes the library directory on disk. All of this happens
 * inside the returned Single: the first doOnSuccess mutates the file objects before saveAll, so
 * the saved copies carry the attributes. The second doOnSuccess then deletes folders and files
 * that no document in this result accounts for. The disk layout is walked as library directory,
 * then document folder, then part folder, then file, and each level is matched against uuids
 * gathered from the same remote result.
 */
package com.norvino.skydoc.domain.documents

import com.norvino.skydoc.dagger.utils.FileManager
import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource
import com.norvino.skydoc.data.documents.local.DocumentsLocalDataSource
import com.norvino.skydoc.data.documents.remote.DocumentsRemoteDataSource
import com.norvino.skydoc.extensions.rx.wrapInAsyncTask
import com.norvino.skydoc.models.documents.Attributes
import com.norvino.skydoc.models.documents.Document
import io.reactivex.Single
import java.io.File

class SyncDocumentsUseCaseImpl(
    private val docRemoteDataSource: DocumentsRemoteDataSource,
    private val docLocalDataSource: DocumentsLocalDataSource,
    private val attributesLocalDataSource: AttributesLocalDataSource,
    private val fileManager: FileManager
) : SyncDocumentsUseCase {

    override operator fun invoke(): Single<List<Document>> {
        return docRemoteDataSource.getAll()
            .doOnSuccess {
                // Attributes are set before saving so the local copy includes them; swapping these
                // two calls would save files without them.
                updateAttributes(it)
                docLocalDataSource.saveAll(it)
            }
            .doOnSuccess { clearFileStorage(it) }
            .wrapInAsyncTask()
    }

    private fun updateAttributes(documents: List<Document>) {
        val docParts = documents.map { it.parts }.flatten()
        val files = docParts.map { it.files }.flatten()
        files.forEach {
            // A file with no stored attributes under its uuid gets Attributes.defaultAttr()
            // instead of keeping its previous value.
            val attr = attributesLocalDataSource.get(it.uuid) ?: Attributes.defaultAttr()
            it.attributes = attr
        }
    }

    private fun clearFileStorage(documents: List<Document>) {
        val fileStructureUuids = getFileStructureUuids(documents)
        // listFiles returns null when the library path is not a readable directory, in which case
        // no pruning happens.
        fileManager.libraryDir.listFiles()?.let { checkDocumentsDir(it, fileStructureUuids) }
    }

    /**
     * Collects uuids into three flat lists, one per level. For example, document d1 with parts p1
     * and p2, where p1 holds file f1, gives (["d1"], ["p1", "p2"], ["f1"]). Because the lists are
     * flat, a part folder is kept under any kept document folder as long as its name matches some
     * part uuid anywhere in the result.
     */
    private fun getFileStructureUuids(documents: List<Document>): FileStructure {
        val docUuids = mutableListOf<String>()
        val partUuids = mutableListOf<String>()
        val fileUuids = mutableListOf<String>()

        documents.forEach { document ->
            docUuids.add(document.uuid)
            document.parts.forEach { part ->
                partUuids.add(part.uuid)
                part.files.forEach { file ->
                    fileUuids.add(file.uuid)
                }
            }
        }
        return Triple(docUuids, partUuids, fileUuids)
    }

    private fun checkDocumentsDir(documentDirs: Array<File>, fileStructure: FileStructure) {
        val docUuids = fileStructure.first
        documentDirs.forEach {
            // Any entry whose name is not a document uuid, including stray plain files, is handed
            // to FileManager.deleteRecursive; matching folders are descended into.
            if (!docUuids.contains(it.name)) {
                FileManager.deleteRecursive(it)
            } else {
                // listFiles is null for a plain file whose name happens to equal a document uuid,
                // so such an entry is kept and not descended into.
                val partDirs = it.listFiles()
                if (partDirs != null) {
                    checkPartsDir(partDirs, fileStructure)
                }
            }
        }
    }

    private fun checkPartsDir(partDirs: Array<File>, fileStructure: FileStructure) {
        val partUuids = fileStructure.second
        partDirs.forEach {
            if (!partUuids.contains(it.name)) {
                FileManager.deleteRecursive(it)
            } else {
                val fileDirs = it.listFiles()
                if (fileDirs != null) {
                    checkFilesDir(fileDirs, fileStructure)
                }
            }
        }
    }

    private fun checkFilesDir(fileDirs: Array<File>, fileStructure: FileStructure) {
        val fileUuids = fileStructure.third
        fileDirs.forEach {
            // Entries at the file level are compared after FileManager.removeExtension, while
            // folders at the two levels above are compared by their full names.
            if (!fileUuids.contains(FileManager.removeExtension(it.name))) {
                FileManager.deleteRecursive(it)
            }
        }
    }
}

/**
 * The three lists hold document, part and file uuids, in that order.
 */
private typealias FileStructure = Triple<List<String>, List<String>, List<String>>
