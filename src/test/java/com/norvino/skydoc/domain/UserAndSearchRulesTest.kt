/*
 * Plain JVM tests of two domain rules. One counts a user's seats against maxDevices and matches
 * the current device; the other searches files by name across the documents tree.
 */
package com.norvino.skydoc.domain

import com.norvino.skydoc.domain.documents.SearchDocumentsUseCaseImpl
import com.norvino.skydoc.extensions.user.isDeviceAttachedToApp
import com.norvino.skydoc.extensions.user.isDeviceLimitReached
import com.norvino.skydoc.models.documents.Attributes
import com.norvino.skydoc.models.documents.DocFile
import com.norvino.skydoc.models.documents.DocPart
import com.norvino.skydoc.models.documents.DocType
import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.models.documents.ui.DocFileUi
import com.norvino.skydoc.models.user.Device
import com.norvino.skydoc.models.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class UserAndSearchRulesTest {

    /**
     * The user under test varies only in seat limit and devices; the other fields are fixed.
     */
    private fun user(max: Int, vararg devices: Device) = User(1, "anna", "a@x", null, null, null, max, devices.toList())

    @Test
    fun onlyAndroidDevicesWithTheAppTakeASeat() {
        val own = Device(1, "Google Pixel", "id1", "android", listOf("SkyDoc"))
        val others = arrayOf(Device(2, "iPad", "id2", "iOS", listOf("SkyDoc")), Device(3, "Tab", "id3", "Android", listOf("SkyMap")))
        // The iOS device and the Android one without this app take no seat, so 0 of 1 seats is
        // used and the limit is not reached.
        assertFalse(user(1, *others).isDeviceLimitReached())
        // Adding the device whose platform is the lower-case "android" uses 1 of 1 seats, which
        // counts as reached.
        assertTrue(user(1, own, *others).isDeviceLimitReached())
        // A limit of 0 is reached even with no devices.
        assertTrue(user(0).isDeviceLimitReached())
        // model, id and platform match ignoring case; the application name must match exactly
        assertTrue(user(1, own).isDeviceAttachedToApp("google pixel", "ID1"))
        assertFalse(user(1, own).isDeviceAttachedToApp("Google Pixel", "id2"))
        assertFalse(user(1, Device(1, "Google Pixel", "id1", "Android", listOf("skydoc"))).isDeviceAttachedToApp("Google Pixel", "id1"))
    }

    @Test
    fun searchFindsFilesByNameAcrossDocuments() {
        fun file(uuid: String, name: String) = DocFile(uuid, name, "pdf", 1L, Date(), null).apply { attributes = Attributes.defaultAttr() }
        val documents = listOf(
            Document("d1", "Manual", DocType("t", "AMM"), listOf(DocPart("p1", "Vol 1", listOf(file("f1", "Engine Check"), file("f2", "Wheels"))))),
            Document("d2", "Bulletins", DocType("t", "SB"), listOf(DocPart("p2", "2023", listOf(file("f3", "ENGINE oil"))))))

        // The search is invoked as a function. It ignores case and returns hits in document order,
        // each paired with its document.
        val found = SearchDocumentsUseCaseImpl()("engine", documents).blockingGet()
        assertEquals(listOf("f1", "f3"), found.map { (it.displayableItem as DocFileUi).docFile.uuid })
        assertEquals(listOf("d1", "d2"), found.map { it.document.uuid })
        // Document names are not searched: "manual" matches the name of d1 but finds nothing.
        assertEquals(emptyList<Any>(), SearchDocumentsUseCaseImpl()("manual", documents).blockingGet())
    }
}
