package com.norvino.skydoc.domain.user

import io.reactivex.Completable

/**
 * This is use case for clear all user data like username [User] object in database, credentials in SharedPrefarences, etc
 */
interface ClearUserDataUseCase {
    /**
     * Clear all user data
     * just clear all data defined in [clearPrefs], [clearDatabases] and [clearFileStorage] functions
     */
    fun clearAllData(): Completable

    /**
     * Clear only data of the previous session
     * just clear data defined in [clearPrefs] and [clearFileStorage] functions
     */
    fun clearPreviousSession(): Completable
}
