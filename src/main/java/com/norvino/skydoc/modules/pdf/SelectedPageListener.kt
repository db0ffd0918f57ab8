/*
 * Page-pick callback that is also Parcelable, writing nothing to the parcel, so it can be placed
 * in fragment arguments.
 */
package com.norvino.skydoc.modules.pdf

import android.os.Parcel
import android.os.Parcelable

interface SelectedPageListener : Parcelable {

    fun onPageSelected(page: Int)

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }


}
