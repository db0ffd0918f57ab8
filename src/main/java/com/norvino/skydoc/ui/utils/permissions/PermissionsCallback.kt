/*
 * Receives the single outcome of a permission request made through PermissionsDialogFragment.
 */
package com.norvino.skydoc.ui.utils.permissions

public interface PermissionsCallback {
    public fun onPermissionsResult(result: PermissionsResult)
}
