/*
 * Carries PdfInfoFragment's arguments through a Bundle as a Parcelable: the directory, the
 * document file, its chapters and a Parcelable listener.
 */
package com.norvino.skydoc.modules.pdf.info

import android.os.Parcel
import android.os.Parcelable
import com.norvino.skydoc.models.documents.DocFile
import java.io.File

class PdfInfoParams(val dir: File,
                    val docFile: DocFile,
                    val pdfChapters: List<PdfChapter>,
                    val listener: Parcelable) : Parcelable {

    /**
     * Reads in the same order that writeToParcel writes: dir as Serializable, then docFile, the
     * chapters and the listener. A null chapter list becomes empty, while a missing docFile or
     * listener throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as File,
            parcel.readParcelable(DocFile::class.java.classLoader)!!,
            parcel.createTypedArrayList(PdfChapter.CREATOR) ?: emptyList(),
            parcel.readParcelable(PdfInfoParams::class.java.classLoader)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(dir)
        parcel.writeParcelable(docFile, flags)
        parcel.writeTypedList(pdfChapters)
        parcel.writeParcelable(listener, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PdfInfoParams> {
        /**
         * The Bundle key under which PdfInfoFragment.init looks for these params.
         */
        const val TAG = "pdfInfoParams"

        override fun createFromParcel(parcel: Parcel): PdfInfoParams {
            return PdfInfoParams(parcel)
        }

        override fun newArray(size: Int): Array<PdfInfoParams?> {
            return arrayOfNulls(size)
        }
    }
}
