package com.norvino.skydoc.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * Called when a dialog closes; Parcelable so that it can travel in the dialog's arguments.
 */
interface OnCloseDialogListener : Parcelable {

    fun invoke()

    /**
     * Writes nothing by default; a listener that holds state has to override this to keep it
     * across a parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }
}
