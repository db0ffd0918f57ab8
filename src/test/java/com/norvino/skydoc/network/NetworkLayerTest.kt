/*
 * Robolectric tests of sign-in, device attach and detach, document sync, and file and manual
 * downloads, all run against the portal server. JUnit builds a new instance for each test, so
 * every field, the portal included, is created fresh in declaration order, and tearDown stops the
 * portal. Objects from the app's graph come from LoginPresenter's fields. Others are built from
 * module providers and share this class's credentials source, interceptor and download client.
 * Calls that need an account first store one with credentials.temp. Results are checked both
 * locally and in the server's user record fetched with serverUser.
 */
package com.norvino.skydoc.network

import com.norvino.skydoc.call
import com.norvino.skydoc.documentsLocalDataSource
import android.os.Build
import com.norvino.skydoc.DeviceIdPlugin.Companion.DEVICE_ID
import com.norvino.skydoc.await
import com.norvino.skydoc.awaitError
import com.norvino.skydoc.dagger.application.modules.DocumentsModule
import com.norvino.skydoc.dagger.application.modules.InstallManagersModule
import com.norvino.skydoc.dagger.application.modules.UserModule
import com.norvino.skydoc.dagger.application.modules.network.ApiModule
import com.norvino.skydoc.dagger.application.modules.network.AuthorizationModule
import com.norvino.skydoc.dagger.application.modules.network.GsonConverterProvider
import com.norvino.skydoc.dagger.application.modules.network.HttpClientModule
import com.norvino.skydoc.dagger.menu.manual.HelpModule
import com.norvino.skydoc.dagger.utils.UtilsModule
import com.norvino.skydoc.idleUntil
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.installmanagers.tasks.TaskInterruptException
import com.norvino.skydoc.installmanagers.tasks.TaskStatus
import com.norvino.skydoc.models.documents.Attributes
import com.norvino.skydoc.models.documents.DocFile
import com.norvino.skydoc.models.documents.DocPart
import com.norvino.skydoc.models.documents.DocType
import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.models.user.Credentials
import com.norvino.skydoc.modules.login.LoginPresenter
import com.norvino.skydoc.startPortal
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Date

/**
 * The network layer from the app's Dagger graph (LoginPresenter's fields) and, where the graph offers no entry, from
 * the module providers wired as DaggerAppComponent wires them; all against the portal stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    /**
     * Started as soon as the instance is built, before the presenter and data sources below are
     * created.
     */
    private val portal = startPortal()
    private val context = RuntimeEnvironment.getApplication()
    private val login = LoginPresenter()
    private val credentials = login.credentialsDataSource
    private val userLocal = UserModule.provideUserLocalDataSource(UserModule.provideUserDatabaseManager(context))
    private val documentsDb = DocumentsModule.provideDocumentsDatabaseManager(context)
    private val attributes = DocumentsModule.provideAttributesLocalDataSource(documentsDb)
    private val documents = documentsLocalDataSource(documentsDb, attributes)
    private val fileManager = UtilsModule.provideFileManager(context)
    /**
     * A separate interceptor from the app's. The 401 test sets its listener and builds a user API
     * on it, and downloadClient uses it for file and manual downloads.
     */
    private val interceptor = AuthorizationModule.provideAuthorizationInterceptor()
    private val downloadClient = HttpClientModule.provideDownloadClient(interceptor)
    private val downloads = InstallManagersModule.provideMultipleFileDownloadManager(UtilsModule.provideNetworkConnectionManager(context))

    @After
    fun tearDown() = portal.stop()

    /**
     * Raw user record as the portal returns it; the tests match substrings of its JSON.
     */
    private fun serverUser(name: String) = portal.call("GET", "api/user", name)

    private fun serverFile(name: String) = File("stubs/portal/data/$name").readBytes()

    /**
     * The password defaults to the name plus -pass, so signIn("anna") uses anna-pass.
     */
    private fun signIn(name: String, password: String = "$name-pass") = login.authorizationManager.authorize(Credentials(name, password))

    @Test
    fun signInAttachesThisDeviceWhichAnotherAccountThenCannotTake() {
        val user = signIn("anna").await()
        val model = "${Build.MANUFACTURER} ${Build.MODEL}"
        // Sign-in attaches this device, identified by DEVICE_ID and by manufacturer and model. It
        // must appear in the returned user and in the portal's record, and the record's fragment
        // must match in key order.
        assertTrue(user.devicesAttachedToApp.any { it.deviceId == DEVICE_ID && it.model == model })
        assertTrue(serverUser("anna").contains("\"model\":\"$model\",\"uid\":\"$DEVICE_ID\",\"platform\":\"Android\",\"applications\":[\"SkyDoc\"]"))
        assertEquals(4, userLocal.get()!!.devices.size)
        assertEquals("anna.berg@aero.example", userLocal.get()!!.email)

        // carla signing in on the same device fails with UnableAddDeviceException naming anna as
        // the owner, and nothing is attached to carla: the device belongs to one account.
        val error = signIn("carla").awaitError() as UnableAddDeviceException
        assertEquals("anna" to AuthErrorCode.ERROR_UNABLE_ADD_DEVICE, error.deviceOwner to error.code)
        assertTrue(serverUser("carla").contains("\"devices\":[]"))
    }

    @Test
    fun wrongPasswordIsInvalidCredentialsAndTheInterceptorHearsThe401() {
        var unauthorized = 0
        // Counts 401 callbacks. Exactly one is expected, so the failed login is neither retried
        // nor reported twice.
        interceptor.listener = object : AuthErrorInterceptor.Listener {
            override fun onUnauthorized() { unauthorized++ }
            override fun onAccessDenied() = Unit
        }
        // Built from providers rather than taken from the graph, so the API client carries this
        // test's interceptor.
        val remote = UserModule.provideUserRemoteDataSource(ApiModule.provideUserApi(HttpClientModule.provideDefaultClient(interceptor),
            GsonConverterProvider.providesGsonConverter()))
        val refresh = UserModule.provideRefreshUserUseCase(remote, userLocal, credentials)
        val manager = AuthorizationModule.provideAuthorizationManager(refresh, UserModule.provideAttachDeviceUseCase(remote, refresh, credentials), credentials)

        val error = manager.authorize(Credentials("anna", "wrong")).awaitError() as AuthorizationException
        assertEquals(AuthErrorCode.ERROR_INVALID_CREDENTIALS, error.code)
        assertEquals(1, unauthorized)
        assertFalse(serverUser("anna").contains(DEVICE_ID))
    }

    @Test
    fun fullAccountRefusesThisDeviceUntilOneOfItsDevicesIsDetached() {
        // boris already holds two devices, so sign-in fails with ERROR_DEVICE_LIMIT_REACHED, and
        // the error carries his user and the credentials used.
        val error = signIn("boris").awaitError() as AuthorizationException
        assertEquals(AuthErrorCode.ERROR_DEVICE_LIMIT_REACHED, error.code)
        assertEquals(listOf("b0b0000000000001", "b0b0000000000002"), error.user!!.devicesAttachedToApp.map { it.deviceId })
        assertFalse(serverUser("boris").contains(DEVICE_ID))

        // Storing the error's credentials lets detachDeviceUseCase act for boris. After one device
        // is detached, the retry succeeds and this device is listed after the remaining one.
        credentials.temp(error.credentials!!)
        assertEquals(listOf("b0b0000000000002"), login.detachDeviceUseCase("b0b0000000000001").await().devices.map { it.deviceId })
        assertEquals(listOf("b0b0000000000002", DEVICE_ID), signIn("boris").await().devices.map { it.deviceId })
        assertTrue(serverUser("boris").contains(DEVICE_ID))
    }

    @Test
    fun syncFillsTheTablesDropsWhatTheServerNoLongerHasAndKeepsAttributes() {
        // Local state before sync: kept has a uuid the server lists, a stale name and bookmarks
        // [3, 7]; gone and gone-doc are entries the sync removes. Each of them also gets a file on
        // disk.
        val kept = DocFile("bd403f55-8162-4ebd-9f44-5e6f708192a3", "old", "pdf", 1, Date(), null).apply { attributes = Attributes(true, listOf(3, 7)) }
        val gone = DocFile("gone-file", "gone", "pdf", 1, Date(), null).apply { attributes = Attributes(true, listOf(1)) }
        documents.saveAll(listOf(Document("3f6c2a10-8b1e-4c55-9a0d-1e2f3a4b5c61", "AMM", DocType("t", "AMM"),
            listOf(DocPart("9b2e1d33-6f40-4c9b-9d22-3c4d5e6f7081", "Volume 1", listOf(kept, gone)))),
            Document("gone-doc", "Gone", DocType("t", "SB"), listOf(DocPart("gone-part", "Old", emptyList())))))
        val part = fileManager.getDocFileDir("3f6c2a10-8b1e-4c55-9a0d-1e2f3a4b5c61", "9b2e1d33-6f40-4c9b-9d22-3c4d5e6f7081")
        val keptFile = File(part, kept.fileName).apply { writeText("pdf") }
        // Files of the removed entries: one beside kept, one in a gone-part folder under the same
        // document folder, and one under a gone-doc folder.
        val goneFiles = listOf(File(part, gone.fileName), File(part.parentFile, "gone-part/x.pdf"), File(fileManager.libraryDir, "gone-doc/p/x.pdf"))
        goneFiles.forEach { it.parentFile!!.mkdirs(); it.writeText("old") }
        credentials.temp(Credentials("anna", "anna-pass"))

        // Uses the credentials stored by temp above.
        login.syncDocumentsUseCase().await()

        val files = documents.getAll().flatMap { it.parts }.flatMap { it.files }.associateBy { it.uuid }
        // After sync the tables hold exactly the server's two documents and three files. kept
        // takes the server's name and size but keeps its attributes, the attributes table has one
        // row per file, and the newly listed file is not on disk.
        assertEquals(setOf("3f6c2a10-8b1e-4c55-9a0d-1e2f3a4b5c61", "df625177-a384-4adf-b166-708192a3b4c5"), documents.getAll().map { it.uuid }.toSet())
        assertEquals(setOf(kept.uuid, "ce514066-9273-4fce-a055-6f708192a3b4", "0295840a-d6b7-4d02-a499-a3b4c5d6e7f8"), files.keys)
        assertEquals(setOf("Volume 1", "Volume 2"), documents.get("3f6c2a10-8b1e-4c55-9a0d-1e2f3a4b5c61")!!.parts.map { it.name }.toSet())
        assertEquals("AMM Volume 1" to 5984L, files.getValue(kept.uuid).let { it.name to it.size })
        assertEquals(files.keys, attributes.getAll().keys)
        assertEquals(true to listOf(3, 7), attributes.get(kept.uuid)!!.let { it.isLoaded to it.bookmarks })
        assertFalse(files.getValue("ce514066-9273-4fce-a055-6f708192a3b4").isExist())
        assertTrue(keptFile.exists())
        // Files and folders of removed entries are deleted, including a part folder under a
        // surviving document, while kept's file stays.
        assertEquals(listOf(false, false, false), goneFiles.map { it.exists() })
        assertEquals(listOf(false, false), listOf(File(part.parentFile, "gone-part"), File(fileManager.libraryDir, "gone-doc")).map { it.exists() })
    }

    @Test
    fun downloadResumesFromThePartialFileAndCancelDeletesIt() {
        credentials.temp(Credentials("anna", "anna-pass"))
        val synced = login.syncDocumentsUseCase().await()
        val installs = InstallManagersModule.provideDocumentsInstallManager(DocumentsModule.provideDocumentsRemoteDataSource(
            ApiModule.provideDocumentsApi(downloadClient, GsonConverterProvider.providesGsonConverter()), credentials), attributes, downloads)
        // Relies on the server's order: the first document, its first part's first file, and its
        // second part used further down.
        val (doc, part) = synced[0] to synced[0].parts[0]
        val file = part.files[0]
        val dir = fileManager.getDocFileDir(doc.uuid, part.uuid)
        val server = serverFile("files/${file.fileName}")
        // The target starts with the first 1000 bytes of the server's file.
        val target = File(dir, file.fileName).apply { writeBytes(server.copyOf(1000)) }

        val states = installs.install(file, dir).test()
        // While running, the task is listed in getTasksStates under the file uuid; after
        // completion the entry is gone.
        assertTrue(installs.getTasksStates().containsKey(file.uuid))
        idleUntil { states.isTerminated }
        states.assertComplete()
        assertArrayEquals(server, target.readBytes())
        assertTrue(file.isExist() && attributes.get(file.uuid)!!.isLoaded)
        // Progress pairs are (current, total). The first is (1000, size), so the download
        // continued from the partial file instead of starting at 0, and the last is (size, size).
        val progress = states.values().filter { it.status == TaskStatus.IN_PROGRESS }.map { it.progress.current to it.progress.total }
        assertEquals(1000L to server.size.toLong(), progress.first())
        assertEquals(server.size.toLong() to server.size.toLong(), progress.last())
        assertFalse(installs.getTasksStates().containsKey(file.uuid))

        val other = synced[0].parts[1].files[0]
        val otherDir = fileManager.getDocFileDir(doc.uuid, synced[0].parts[1].uuid)
        // A 100-byte partial file. Cancelling right after install ends the task with
        // TaskInterruptException, deletes the partial file and leaves the file marked not loaded.
        val partial = File(otherDir, other.fileName).apply { writeBytes(serverFile("files/${other.fileName}").copyOf(100)) }
        val cancelled = installs.install(other, otherDir).test()
        installs.cancel(other.uuid)
        idleUntil { cancelled.isTerminated }
        cancelled.assertError(TaskInterruptException::class.java)
        assertFalse(partial.exists())
        assertFalse(attributes.get(other.uuid)!!.isLoaded)
    }

    @Test
    fun cancelAfterTheTaskEndedLeavesItsEnd() {
        val undelivered = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { undelivered += it }
        // A task whose work completes at once. Running it and then cancelling twice must not push
        // any error to RxJavaPlugins' handler.
        val done = object : ObservableTask("done") { override val work: Completable get() = Completable.complete() }
        done.execute()
        done.cancel()
        done.cancel()
        // The global handler is reset before asserting, so a failure does not leave the collecting
        // handler installed for later tests.
        RxJavaPlugins.reset()
        // on a device an error RxJava cannot deliver crashes the app
        assertEquals(emptyList<Throwable>(), undelivered)
        // Subscribing after the end still sees completion, not a cancellation.
        done.observable.test().assertComplete()
    }

    @Test
    fun manualIsDownloadedAndOtherFilesInItsFolderAreDeleted() {
        // An older manual file and an unrelated file are placed in the manual folder first.
        val old = listOf("1.0.0.pdf", "notes.txt").map { File(fileManager.manualDir, it).apply { writeText("old") } }
        val help = HelpModule()
        val local = help.provideManualLocalDataSource(fileManager)
        val manager = help.provideManualInstallManager(ApiModule.provideManualApi(downloadClient), local, downloads)

        val states = manager.install().test()
        idleUntil { states.isTerminated }
        states.assertComplete()
        // The server's doc-1.0.1.pdf is saved as manual/1.0.1.pdf and becomes the only file in the
        // folder. The local source then reports the downloaded manual as the current one, and no
        // download is running.
        assertArrayEquals(serverFile("manual/doc-1.0.1.pdf"), File(context.filesDir, "manual/1.0.1.pdf").readBytes())
        assertEquals(listOf("1.0.1.pdf"), fileManager.manualDir.list()!!.toList())
        assertEquals(local.actualManual, local.downloadedManual)
        assertFalse(manager.isManualDownloading() || old.any { it.exists() })
    }
}
