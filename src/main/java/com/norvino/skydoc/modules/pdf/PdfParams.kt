/*
 * Carries the PDF directory and document as a fragment argument under TAG. writeToParcel writes
 * dir as Serializable, then docFile as Parcelable, and the Parcel constructor must read them back
 * in that same order.
 */
package com.norvino.skydoc.modules.pdf

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.norvino.skydoc.models.documents.DocFile

import java.io.File

@SuppressLint("ParcelCreator")
class PdfParams(
    val dir: File,
    val docFile: DocFile
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as File,
        parcel.readParcelable<DocFile>(DocFile::class.java.classLoader)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(dir)
        dest.writeParcelable(docFile, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so it serves as the creator that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<PdfParams> {
        const val TAG = "pdfParams"

        override fun newArray(size: Int): Array<PdfParams?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): PdfParams {
            return PdfParams(parcel)
        }
    }

}
