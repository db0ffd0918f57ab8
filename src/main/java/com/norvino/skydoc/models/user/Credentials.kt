package com.norvino.skydoc.models.user

/**
 * Login and password of the portal account, sent with every call as HTTP Basic authorization.
 */
class Credentials(val userName: String, val password: String) {

    fun isEmpty() = userName.isEmpty() || password.isEmpty()

    /**
     * Builds the header value: "Basic " followed by the Base64 of userName:password.
     */
    fun basic(): String = okhttp3.Credentials.basic(userName, password)

    companion object {
        fun empty() = Credentials("", "")
    }
}
