/*
 * Writes documents, parts, files, attributes and users through the SQLite local data sources,
 * built by the app's Dagger module functions, and reads them back. The attributes source is shared
 * with the documents store, so changes made through either show in the other, and saveAll replaces
 * the stored tree, attributes included. The user test opens separate sources on one database to
 * tell reading the tables apart from reading a source's in-memory copy.
 */
package com.norvino.skydoc.data

import com.norvino.skydoc.documentsLocalDataSource
import org.robolectric.RuntimeEnvironment
import com.norvino.skydoc.dagger.application.modules.DocumentsModule
import com.norvino.skydoc.dagger.application.modules.UserModule
import com.norvino.skydoc.models.documents.Attributes
import com.norvino.skydoc.models.documents.DocFile
import com.norvino.skydoc.models.documents.DocPart
import com.norvino.skydoc.models.documents.DocType
import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.models.user.Company
import com.norvino.skydoc.models.user.Device
import com.norvino.skydoc.models.user.User
import com.norvino.skydoc.utils.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SQLite sources wired as the app's Dagger modules wire them.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDataSourcesTest {

    private val context = RuntimeEnvironment.getApplication()
    private val documentsDb = DocumentsModule.provideDocumentsDatabaseManager(context)
    private val attributes = DocumentsModule.provideAttributesLocalDataSource(documentsDb)
    private val documents = documentsLocalDataSource(documentsDb, attributes)

    /**
     * Builds a file with the given download flag, bookmarks and optional end date. The start date
     * is fixed and the size is 100.
     */
    private fun file(uuid: String, loaded: Boolean, bookmarks: List<Int>, end: String?) =
        DocFile(uuid, "name $uuid", "pdf", 100L, JsonUtils.parseDate("2024-01-15")!!, end?.let { JsonUtils.parseDate(it) })
            .apply { attributes = Attributes(loaded, bookmarks) }

    private fun document(uuid: String, vararg parts: DocPart) = Document(uuid, "doc $uuid", DocType("t", "AMM"), parts.toList())

    @Test
    fun documentsTreeWithAttributesIsSavedAndReadBack() {
        documents.saveAll(listOf(
            document("d1", DocPart("p1", "Vol 1", listOf(file("f1", true, listOf(3, 7), null), file("f'2", false, emptyList(), "2031-12-31")))),
            document("d2", DocPart("p2", "Vol 2", emptyList()))))

        // Sorted so the check does not depend on the order in which getAll returns rows.
        val read = documents.getAll().sortedBy { it.uuid }
        assertEquals(listOf("d1", "d2"), read.map { it.uuid })
        val files = read[0].parts.single().files.associateBy { it.uuid }
        assertEquals(listOf(3, 7), files.getValue("f1").attributes.bookmarks)
        assertTrue(files.getValue("f1").isExist())
        assertNull(files.getValue("f1").endDate)
        assertEquals(JsonUtils.parseDate("2031-12-31"), files.getValue("f'2").endDate)
        // A part with no files reads back with an empty list, not null.
        assertEquals(emptyList<Any>(), read[1].parts.single().files)
        assertEquals("Vol 1", documents.get("d1")!!.parts.single().name)

        // a quote in a uuid goes through the IN list; the downloaded flag and bookmarks change in place
        attributes.setDownloaded("f'2")
        attributes.save("f1", Attributes(true, listOf(3)))
        // get with a set of ids returns a map keyed by uuid.
        val changed = attributes.get(setOf("f1", "f'2"))
        assertTrue(changed.getValue("f'2").isLoaded)
        assertEquals(listOf(3), changed.getValue("f1").bookmarks)

        // saving a new list replaces everything
        documents.saveAll(listOf(document("d3")))
        assertEquals(listOf("d3"), documents.getAll().map { it.uuid })
        // The replacing save also drops the attributes of files that are no longer stored.
        assertEquals(emptyMap<String, Attributes>(), attributes.getAll())
    }

    @Test
    fun userWithDevicesIsSavedAndReadBack() {
        val userDb = UserModule.provideUserDatabaseManager(context)
        // The user has a null last name and a company with a null support email, so both nullable
        // columns are checked on the way back.
        UserModule.provideUserLocalDataSource(userDb).save(User(101, "anna", "a@x", "Anna", null, Company(7, "Aero", "Aero Ltd.", null), 3,
            listOf(Device(1, "M1", "u1", "Android", listOf("SkyDoc", "SkyMap")), Device(2, "M2", "u2", "iOS", listOf("SkyDoc")))))

        // a new source has no cached user, so this reads the tables
        val user = UserModule.provideUserLocalDataSource(userDb).get()!!
        assertEquals("anna", user.username)
        assertNull(user.lastName)
        assertEquals("Aero Ltd.", user.company!!.fullName)
        assertNull(user.company!!.supportEmail)
        assertEquals(3, user.maxDevices)
        // Devices are matched by id because their read order is not asserted.
        assertEquals(listOf("SkyDoc", "SkyMap"), user.devices.single { it.id == 1 }.applications)

        // clearing also forgets the user that the source holds in memory
        val source = UserModule.provideUserLocalDataSource(userDb).apply { get() }
        source.clear()
        // After clear, get throws instead of returning null, so the check wraps it in runCatching.
        assertFalse(runCatching { source.get() }.isSuccess)
    }
}
