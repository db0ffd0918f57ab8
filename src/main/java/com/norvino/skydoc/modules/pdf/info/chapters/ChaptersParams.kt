/*
 * Bundles the chapters and a page-selection listener into one Parcelable argument. The parcel
 * constructor reads the fields back in the order writeToParcel writes them, list first.
 */
package com.norvino.skydoc.modules.pdf.info.chapters

import android.os.Parcel
import android.os.Parcelable
import com.norvino.skydoc.modules.pdf.info.PdfChapter

/**
 * listener is kept as a plain Parcelable; PdfChaptersFragment casts it to SelectedPageListener.
 */
class ChaptersParams(val pdfChapters: List<PdfChapter>,
                     val listener: Parcelable) : Parcelable {

    /**
     * A null list reads back as empty; a null listener throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(PdfChapter.CREATOR) ?: emptyList(),
            parcel.readParcelable<Parcelable>(ChaptersParams::class.java.classLoader)!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(pdfChapters)
        dest.writeParcelable(listener, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChaptersParams> {
        /**
         * Bundle key under which PdfChaptersFragment finds these params.
         */
        const val TAG = "chaptersParams"

        override fun createFromParcel(parcel: Parcel): ChaptersParams {
            return ChaptersParams(parcel)
        }

        override fun newArray(size: Int): Array<ChaptersParams?> {
            return arrayOfNulls(size)
        }
    }
}
