/*
 * Outcome of a permission request: everything granted, denied, or denied with a rationale to show.
 */
package com.norvino.skydoc.ui.utils.permissions

public enum class PermissionsResult {
    GRANTED,
    DENIED,
    RATIONAL_REQUIRED
}
