/*
 * Parcelable pair of an id and a name that labels a document's type.
 */
package com.norvino.skydoc.models.documents

import android.os.Parcel
import android.os.Parcelable

class DocType(val uuid: String, val name: String) : Parcelable {
    /**
     * Reads in the writeToParcel order; a null string fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    companion object CREATOR : Parcelable.Creator<DocType> {
        override fun createFromParcel(parcel: Parcel): DocType {
            return DocType(parcel)
        }

        override fun newArray(size: Int): Array<DocType?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order here must match the parcel constructor, or the fields swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0
}
