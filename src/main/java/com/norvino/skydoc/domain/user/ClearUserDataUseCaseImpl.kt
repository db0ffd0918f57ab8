/*
 * Wipes locally held user state synchronously inside a Completable, in the order preferences,
 * database, then the app file directory.
 */
package com.norvino.skydoc.domain.user

import com.norvino.skydoc.dagger.utils.FileManager
import com.norvino.skydoc.data.documents.local.DocumentsLocalDataSource
import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.data.user.local.UserLocalDataSource

import io.reactivex.Completable

class ClearUserDataUseCaseImpl(
    private val credentialsDataSource: CredentialsDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val documentsLocalDataSource: DocumentsLocalDataSource,
    private val fileManager: FileManager
): ClearUserDataUseCase {

    /**
     * Work starts on subscription; if a step throws, the later steps are skipped and the
     * Completable errors.
     */
    override fun clearAllData(): Completable = Completable.fromAction {
        clearPrefs()
        clearDatabases()
        clearFileStorage()
    }

    /**
     * Same as clearAllData, but leaves the stored user and documents in the database untouched.
     */
    override fun clearPreviousSession(): Completable = Completable.fromAction {
        clearPrefs()
        clearFileStorage()
    }

    /**
     * Clear all data stored in SharedPreferences
     */
    private fun clearPrefs() = credentialsDataSource.clear()

    /**
     * Clear all data stored in database
     */
    private fun clearDatabases() {
        // Only clearAllData reaches this step.
        userLocalDataSource.clear()
        documentsLocalDataSource.truncate()
    }

    /**
     * delete all application internal storage dir recursive with all downloaded files
     */
    private fun clearFileStorage() = FileManager.deleteRecursive(fileManager.appDir)
}
