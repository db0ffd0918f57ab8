/*
 * Models a PDF outline entry, made of a title, a page and nested child entries, so that it can be
 * passed through a Parcel. It also turns a list of entries into adapter items.
 */
package com.norvino.skydoc.modules.pdf.info

import android.os.Parcel
import android.os.Parcelable
import com.norvino.skydoc.ui.adapters.items.ChapterItem
import com.norvino.skydoc.ui.adapters.items.ListItem
import com.norvino.skydoc.ui.adapters.items.SubChapterItem

class PdfChapter(val title: String,
                 val page: Int,
                 val children: List<PdfChapter>) : Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them. Children are rebuilt
     * through CREATOR, so nested levels are restored recursively.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.createTypedArrayList(CREATOR)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(page)
        parcel.writeTypedList(children)
    }

    override fun describeContents(): Int {
        return 0
    }

    val hasChildren
        get() = !children.isEmpty()

    companion object CREATOR : Parcelable.Creator<PdfChapter> {
        override fun createFromParcel(parcel: Parcel): PdfChapter {
            return PdfChapter(parcel)
        }

        override fun newArray(size: Int): Array<PdfChapter?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Only top-level entries become items. An entry with children becomes one SubChapterItem holding
 * it, a leaf with a page becomes a ChapterItem, and a leaf with page -1 is dropped. For example,
 * [A(children), B(page 3), C(page -1)] yields two items.
 */
fun List<PdfChapter>.toListItems() = flatMap { pdfChapter ->
    mutableListOf<ListItem>().apply {
        when {
            pdfChapter.hasChildren -> add(SubChapterItem(pdfChapter))
            pdfChapter.page != -1 -> add(ChapterItem(pdfChapter.title, pdfChapter.page))
        }
    }
}
