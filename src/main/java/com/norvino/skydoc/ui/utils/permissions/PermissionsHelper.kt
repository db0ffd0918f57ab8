/*
 * Fragment extensions that either start a permission request through PermissionsDialogFragment on
 * the host activity's fragment manager or check permissions directly. The storage variants fix the
 * array to external storage read and write.
 */
package com.norvino.skydoc.ui.utils.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

public fun Fragment.requestPermissions(permissions: Array<out String>, callback: PermissionsCallback) {
    // activity!! throws if the fragment is not attached to an activity.
    PermissionsDialogFragment.requestPermissions(this.activity!!.supportFragmentManager, permissions, callback)
}

public fun Fragment.requestStoragePermissions(callback: PermissionsCallback) {
    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), callback)
}

public fun Fragment.isPermissionsGranted(permissions: Array<out String>): Boolean {
    // Returns false at the first permission not granted, so an empty array gives true.
    for(permission in permissions) {
        if(ActivityCompat.checkSelfPermission(this.context!!, permission) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

public fun Fragment.isStoragePermissionsGranted():Boolean {
    return isPermissionsGranted(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
}
