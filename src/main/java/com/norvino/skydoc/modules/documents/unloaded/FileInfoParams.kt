/*
 * Carries one Parcelable listener through a Parcel, so it can be stored in a fragment argument
 * Bundle under TAG.
 */
package com.norvino.skydoc.modules.documents.unloaded

import android.os.Parcel
import android.os.Parcelable

class FileInfoParams(val listener: Parcelable) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FileInfoParams> {
        const val TAG: String = "fileInfoParams"

        /**
         * Reads back the single value writeToParcel wrote; the !! throws if a null listener was
         * written.
         */
        override fun createFromParcel(parcel: Parcel): FileInfoParams =
                FileInfoParams(parcel.readParcelable<Parcelable>(FileInfoParams::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<FileInfoParams?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(listener, flags)
    }

    override fun describeContents(): Int = 0
}
