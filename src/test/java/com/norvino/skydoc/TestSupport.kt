package com.norvino.skydoc

import android.os.Looper
import io.reactivex.Completable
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
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

fun <T> Single<T>.await(): T {
    val observer = test()
    idleUntil { observer.isTerminated }
    observer.assertNoErrors()
    return observer.values()[0]
}

fun <T> Single<T>.awaitError(): Throwable {
    val observer = test()
    idleUntil { observer.isTerminated }
    return observer.errors()[0]
}

fun Completable.await() {
    val observer = test()
    idleUntil { observer.isTerminated }
    observer.assertNoErrors()
}

