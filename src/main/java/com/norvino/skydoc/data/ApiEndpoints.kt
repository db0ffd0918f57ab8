/*
 * Holds the portal base URL, request paths resolved against it, and two complete web addresses;
 * the reset-password address is built by prefixing the base URL.
 */
package com.norvino.skydoc.data

object ApiEndpoints {
    const val API_BASE_URL = "https://docs-portal.example/"

    const val DOCUMENTS = "api/documents"
    const val DOWNLOAD_DOCUMENT = "api/documents/file/download/"

    const val USER = "api/user"

    const val ADD_DEVICE = "/api/device/add"
    const val DELETE_DEVICE = "api/device/{uid}"

    const val RESET_PASSWORD_URL = API_BASE_URL + "reset-password"

    const val MANUAL = "pdf/skydoc-android/doc-"

    const val PRIVACY_POLICY_URL = "http://www.company-site.example/aero/policy"
}
