package com.norvino.skydoc

import android.os.Looper
import com.norvino.skydoc.dagger.application.modules.DocumentsModule
import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource
import com.norvino.skydoc.database.documents.DocumentsDatabaseManager
import io.reactivex.Completable
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import io.reactivex.Single
import org.robolectric.Shadows.shadowOf
import portal.PortalServer
import java.io.File

/**
 * Starts the portal stand-in on a free port and points the app's network layer at it.
 */
fun startPortal(): PortalServer =
    PortalServer.start(File("stubs/portal/data"), 0).also { System.setProperty("skydoc.portal.url", it.baseUrl()) }

/**
 * Runs main-looper tasks until the condition holds: the app delivers results on the main thread.
 */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        // Checked before each round, so a condition that never holds fails with "timed out" after
        // timeoutMs instead of hanging.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // One more pass runs work queued while the condition became true, such as callbacks posted
    // after the result.
    shadowOf(Looper.getMainLooper()).idle()
}

fun <T> Single<T>.await(): T {
    val observer = test()
    // isTerminated covers success and error, so a failing Single ends the wait and then fails
    // assertNoErrors.
    idleUntil { observer.isTerminated }
    observer.assertNoErrors()
    return observer.values()[0]
}

fun <T> Single<T>.awaitError(): Throwable {
    val observer = test()
    idleUntil { observer.isTerminated }
    // Throws IndexOutOfBoundsException if the Single succeeded, since errors() is then empty.
    return observer.errors()[0]
}

fun Completable.await() {
    val observer = test()
    idleUntil { observer.isTerminated }
    observer.assertNoErrors()
}

/**
 * Signs the user in as the login screen does (consent given, LoginPresenter) and waits for the first document sync.
 */
fun signIn(user: String = "anna", password: String = "$user-pass") {
    val context = org.robolectric.RuntimeEnvironment.getApplication()
    // Marks consent as given, so sign-in doesn't stop at the privacy policy.
    context.getSharedPreferences("privacy_policy", 0).edit().putBoolean("privacy_policy", true).commit()
    com.norvino.skydoc.modules.login.LoginPresenter().onLoginButtonClick(user, password)
    // Waits, at most the default 10 s, until a positive last sync time stamp is stored.
    idleUntil { com.norvino.skydoc.data.prefs.SyncronizatinoPrefs(context).getLastSyncTimeStamp() > 0 }
}

/**
 * Calls the portal stand-in directly as the given user ("<user>-pass"), to set up or read its state.
 */
fun PortalServer.call(method: String, path: String, user: String, form: FormBody? = null): String =
    OkHttpClient().newCall(Request.Builder().url(baseUrl() + path).method(method, form)
        .header("Authorization", Credentials.basic(user, "$user-pass")).build()).execute().use { it.body!!.string() }

/**
 * The documents store wired as the app's DocumentsModule wires it.
 */
fun documentsLocalDataSource(db: DocumentsDatabaseManager,
                             attributes: AttributesLocalDataSource = DocumentsModule.provideAttributesLocalDataSource(db)) =
    DocumentsModule.provideDocumentsLocalDataSource(db,
        DocumentsModule.provideDocPartLocalDataSource(db, DocumentsModule.provideDocFileLocalDataSource(db, attributes)))
