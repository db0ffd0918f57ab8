/*
 * Caches credentials in memory in front of AuthorizationPrefs. save() and clear() update both
 * layers, while get() loads from prefs on a cache miss and keeps what it loads.
 */
package com.norvino.skydoc.data.user.local

import com.norvino.skydoc.data.user.local.prefs.AuthorizationPrefs
import com.norvino.skydoc.models.user.Credentials

class CredentialsDataSource(private val authPrefs: AuthorizationPrefs) {

    private var credentials: Credentials? = null

    /**
     * Memory only, so prefs keep whatever was saved before.
     */
    fun temp(credentials: Credentials) {
        this.credentials = credentials
    }

    fun save(credentials: Credentials) {
        this.credentials = credentials
        authPrefs.saveCredentials(credentials)
    }

    fun get() = credentials ?: authPrefs.getCredentials().also {
        credentials = it
    }

    fun clear() {
        credentials = null
        authPrefs.clearCredentials()
    }
}
