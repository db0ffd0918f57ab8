/*
 * Parcelable named group of DocFiles, written and read field by field in the same order.
 */
package com.norvino.skydoc.models.documents

import android.os.Parcel
import android.os.Parcelable

class DocPart(
    val uuid: String,
    val name: String,
    val files: List<DocFile>
) : Parcelable {
    /**
     * Files are rebuilt through DocFile.CREATOR, so their attributes are not restored and must be
     * set again.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createTypedArrayList(DocFile.CREATOR)!!
    )

    companion object CREATOR : Parcelable.Creator<DocPart> {
        override fun createFromParcel(parcel: Parcel): DocPart {
            return DocPart(parcel)
        }

        override fun newArray(size: Int): Array<DocPart?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        // The list is written as typed entries, which createTypedArrayList reads back.
        parcel.writeTypedList(files)
    }

    override fun describeContents(): Int = 0
}
