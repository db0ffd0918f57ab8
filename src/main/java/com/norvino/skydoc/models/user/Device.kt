/*
 * A device registered to the account, with its platform and the applications on it, carried
 * through a Parcel.
 */
package com.norvino.skydoc.models.user

import android.os.Parcel
import android.os.Parcelable

class Device(
    val id: Int,
    val model: String,
    val deviceId: String,
    val platform: String,
    val applications: List<String>
) : Parcelable {

    /**
     * Fields are read back in the order they were written; a null string or list here fails with a
     * NullPointerException from the !! checks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(model)
        parcel.writeString(deviceId)
        parcel.writeString(platform)
        parcel.writeStringList(applications)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device = Device(parcel)

        override fun newArray(size: Int): Array<Device?> = arrayOfNulls(size)
    }
}
