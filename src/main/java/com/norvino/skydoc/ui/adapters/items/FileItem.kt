/*
 * Wraps a DocFile and uses that file's uuid as its id.
 */
package com.norvino.skydoc.ui.adapters.items

import com.norvino.skydoc.models.documents.DocFile

class FileItem(val docFile: DocFile) : ListItem {

    override fun getItemId(): String {
        return docFile.uuid
    }

}
