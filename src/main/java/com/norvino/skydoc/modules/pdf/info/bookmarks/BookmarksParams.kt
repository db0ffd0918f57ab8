/*
 * Carries the document's directory, its DocFile and a Parcelable listener through a fragment
 * argument bundle under TAG.
 */
package com.norvino.skydoc.modules.pdf.info.bookmarks

import android.os.Parcel
import android.os.Parcelable
import com.norvino.skydoc.models.documents.DocFile
import java.io.File

class BookmarksParams(val dir: File,
                      val docFile: DocFile,
                      val listener: Parcelable) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; a null docFile or listener fails
     * the !! assertion.
     */
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as File,
            parcel.readParcelable<DocFile>(DocFile::class.java.classLoader)!!,
            parcel.readParcelable<Parcelable>(BookmarksParams::class.java.classLoader)!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // dir goes as Serializable because File is not Parcelable.
        dest.writeSerializable(dir)
        dest.writeParcelable(docFile, flags)
        dest.writeParcelable(listener, flags)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BookmarksParams> {
        const val TAG = "bookmarksParams"

        override fun createFromParcel(parcel: Parcel): BookmarksParams {
            return BookmarksParams(parcel)
        }

        override fun newArray(size: Int): Array<BookmarksParams?> {
            return arrayOfNulls(size)
        }
    }
}
