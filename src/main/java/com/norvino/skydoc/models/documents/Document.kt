/*
 * Parcelable document tree: a type plus parts that each hold files, written recursively into one
 * parcel.
 */
package com.norvino.skydoc.models.documents

import android.os.Parcel
import android.os.Parcelable

const val UNDEFINED_VALUE_STR = "----"

class Document(
    val uuid: String,
    val name: String,
    val type: DocType,
    val parts: List<DocPart>
) : Parcelable {

    /**
     * The type is read with its class loader and the parts through DocPart.CREATOR, in the order
     * writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(DocType::class.java.classLoader)!!,
        parcel.createTypedArrayList(DocPart.CREATOR)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        // writeParcelable records the class name so that readParcelable can find DocType's
        // creator.
        parcel.writeParcelable(type, flags)
        parcel.writeTypedList(parts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            return Document(parcel)
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }
}
