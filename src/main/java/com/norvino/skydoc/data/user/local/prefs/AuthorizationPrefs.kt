/*
 * Keeps one user name and password pair in a private shared-preferences file named by
 * AUTHORIZATION and rebuilds it as Credentials on demand. Saving and clearing each make two
 * separate apply() edits, one per key.
 */
package com.norvino.skydoc.data.user.local.prefs

import android.content.Context

import com.norvino.skydoc.models.user.Credentials

class AuthorizationPrefs(context: Context) {

    private val prefs = context.getSharedPreferences(AUTHORIZATION, Context.MODE_PRIVATE)

    fun saveCredentials(credentials: Credentials) {
        saveUserName(credentials.userName)
        savePassword(credentials.password)
    }

    private fun saveUserName(userName: String) {
        prefs.edit().putString(USER_NAME, userName).apply()
    }

    private fun savePassword(password: String) {
        prefs.edit().putString(PASSWORD, password).apply()
    }

    fun getCredentials(): Credentials {
        // If either key is missing, the empty credentials come back instead of a partial pair.
        val userName = getUserName() ?: return Credentials.empty()
        val password = getPassword() ?: return Credentials.empty()
        return Credentials(userName, password)
    }

    private fun getUserName() = prefs.getString(USER_NAME, null)

    private fun getPassword() = prefs.getString(PASSWORD, null)

    fun clearCredentials() {
        // Putting null removes the key, so later reads get the null default.
        prefs.edit().putString(USER_NAME, null).apply()
        prefs.edit().putString(PASSWORD, null).apply()
    }

    companion object {
        private const val AUTHORIZATION = "authorization"
        private const val USER_NAME = "user_name"
        private const val PASSWORD = "password"
    }

}
