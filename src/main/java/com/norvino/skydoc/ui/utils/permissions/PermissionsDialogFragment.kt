/*
 * Runs a runtime permission request from a dialog fragment and reports one PermissionsResult to a
 * callback. The companion creates the fragment, stores the callback and permissions, and shows it.
 * onCreate then asks the system for the permissions. The result handler only records the outcome,
 * and the next onResume delivers it and dismisses the fragment. Below API 23, or when no
 * permissions were set, GRANTED is reported at once.
 */
package com.norvino.skydoc.ui.utils.permissions

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvino.skydoc.R
import java.lang.ref.WeakReference

class PermissionsDialogFragment : DialogFragment() {

    companion object {
        private const val PERMISSION_REQUEST_CODE:Int = 1000

        fun requestPermissions(fragmentManager:FragmentManager, permissions: Array<out String>, callback: PermissionsCallback):PermissionsDialogFragment {
            val fragment = PermissionsDialogFragment()
            // The callback is held weakly, so one with no other strong reference may be collected
            // and then receives nothing.
            fragment.callback = WeakReference(callback)
            fragment.permissions = permissions
            fragment.show(fragmentManager, null)
            return fragment
        }
    }

    private var callback: WeakReference<PermissionsCallback>? = null
    private var permissions: Array<out String>? = null
    /**
     * Stays null until onRequestPermissionsResult runs, and onResume does nothing while it is
     * null.
     */
    private var result: PermissionsResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.UtilityDialogStyle)
        requestNecessaryPermissions()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Stops a touch outside the dialog from dismissing it before a result is delivered.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onResume () {
        super.onResume()
        result?.let {
            callback?.get()?.onPermissionsResult(it)
            this.dismiss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The first refused permission decides the result: RATIONAL_REQUIRED if the system would
        // show a rationale for it, otherwise DENIED. For example, [granted, refused] never gives
        // GRANTED, and an empty array gives GRANTED.
        for (i in permissions.indices) {
            val permission = permissions[i]
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                result = if (shouldShowRequestPermissionRationale(permission)) {
                    PermissionsResult.RATIONAL_REQUIRED
                } else {
                    PermissionsResult.DENIED
                }
                return
            }
        }
        result = PermissionsResult.GRANTED
    }

    private fun requestNecessaryPermissions() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            this.requestPermissions(permissions!!, PERMISSION_REQUEST_CODE)
        } else {
            callback?.get()?.onPermissionsResult(PermissionsResult.GRANTED)
            this.dismiss()
        }
    }
}
