/*
 * Contract for saving the signed-in user locally, reading it back and wiping it.
 */
package com.norvino.skydoc.data.user.local

import com.norvino.skydoc.models.user.User

interface UserLocalDataSource {

    fun save(user: User)

    fun get(): User?

    fun clear()
}
