/*
 * A user's company, passed between Android components as a Parcelable.
 */
package com.norvino.skydoc.models.user

import android.os.Parcel
import android.os.Parcelable

class Company(val id: Int, val name: String, val fullName: String, val supportEmail: String?) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; name and fullName must be present,
     * while supportEmail may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(fullName)
        parcel.writeString(supportEmail)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Android finds it as the Parcelable creator field.
     */
    companion object CREATOR : Parcelable.Creator<Company> {
        override fun createFromParcel(parcel: Parcel): Company = Company(parcel)

        override fun newArray(size: Int): Array<Company?> = arrayOfNulls(size)
    }
}
