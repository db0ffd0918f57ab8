/*
 * Holds the signed-in user's profile, company and registered devices, and travels between Android
 * components as a Parcelable. Each read of devicesAttachedToApp filters the device list again
 * against the platform and name constants of the application class.
 */
package com.norvino.skydoc.models.user

import android.os.Parcel
import android.os.Parcelable
import com.norvino.skydoc.application.SkyDocApp

class User(
    val userId: Int,
    val username: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val company: Company?,
    val maxDevices: Int,
    val devices: List<Device>
) : Parcelable {

    /**
     * Only Android devices that list this application take one of the account's seats.
     */
    val devicesAttachedToApp: List<Device>
        get() = devices.filter {
            // The platform is compared ignoring case and the application name exactly, so a device
            // that lists the name in a different case is left out.
            it.platform.equals(SkyDocApp.APPLICATION_PLATFORM, true) && it.applications.contains(SkyDocApp.APPLICATION_NAME)
        }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Company::class.java.classLoader),
        parcel.readInt(),
        parcel.createTypedArrayList(Device.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // Written as a nested parcelable so that a null company survives the round trip; the
        // constructor reads it back with Company's class loader.
        parcel.writeParcelable(company, flags)
        parcel.writeInt(maxDevices)
        parcel.writeTypedList(devices)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User = User(parcel)

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
