/*
 * Feeds literal JSON to the app's Gson type adapters for users and documents and checks the models
 * they build. It covers which fields are required, which entries are dropped, how defaults apply
 * and where the wanted object must sit. read asserts that the adapter consumed the whole document,
 * so an adapter that stops early fails even when its result is right. The date test calls
 * JsonUtils from four threads at once to check that parse and format agree under concurrency.
 */
package com.norvino.skydoc.data

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.norvino.skydoc.data.documents.remote.json.DocumentsConverter
import com.norvino.skydoc.data.user.remote.json.UserConverter
import com.norvino.skydoc.utils.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.StringReader
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class JsonConvertersTest {

    /** Reads as Retrofit's Gson converter does, which also wants the whole response consumed. */
    private fun <T> read(adapter: TypeAdapter<T>, json: String): T = JsonReader(StringReader(json)).let { reader ->
        adapter.read(reader).also { assertEquals(JsonToken.END_DOCUMENT, reader.peek()) }
    }

    private fun user(json: String) = read(UserConverter(), json)

    private fun documents(json: String) = read(DocumentsConverter(), json)

    @Test
    fun userWithCompanyDevicesAndSeatCount() {
        val user = user("""{"user":{"id":101,"username":"anna","email":"a@x","firstName":"Anna","lastName":null,"extra":[1],
            "company":{"id":7,"name":"Aero","fullName":"Aero Ltd.","supportEmail":"s@x"},
            "devices":[{"id":1,"model":"M1","uid":"u1","platform":"Android","applications":["SkyDoc"]},
                       {"id":2,"model":"M2","uid":"u2","applications":["SkyMap",null]},
                       {"id":3,"model":"no uid"}],
            "maxInstallation":{"SkyMap":9,"SkyDoc":3}}}""")!!
        assertEquals(101, user.userId)
        assertEquals("anna", user.username)
        assertNull(user.lastName)
        assertEquals("Aero Ltd.", user.company!!.fullName)
        // maxDevices is one entry of maxInstallation: 3 here, not the other entry's 9.
        assertEquals(3, user.maxDevices)
        // the device without uid is dropped; a missing platform means Android
        assertEquals(listOf("u1", "u2"), user.devices.map { it.deviceId })
        assertEquals("Android", user.devices[1].platform)
        // A null application name is dropped from the list.
        assertEquals(listOf("SkyMap"), user.devices[1].applications)
    }

    @Test
    fun userNeedsIdNameAndEmailAndComesFirst() {
        // Without an email the adapter returns null, as it also does for an id of 0.
        assertNull(user("""{"user":{"id":1,"username":"anna"}}"""))
        assertNull(user("""{"user":{"id":0,"username":"anna","email":"a@x"}}"""))
        // A key before "user" also gives null. Keys after it are skipped and consumed, which
        // read's END_DOCUMENT check confirms.
        assertNull(user("""{"other":1,"user":{"id":1,"username":"anna","email":"a@x"}}"""))
        assertEquals(1, user("""{"user":{"id":1,"username":"anna","email":"a@x"},"other":{"id":2}}""")!!.userId)
        // an incomplete company is dropped, and no seat count means no seats
        val user = user("""{"user":{"id":1,"username":"anna","email":"a@x","company":{"id":7,"name":"Aero"}}}""")!!
        assertNull(user.company)
        assertEquals(0, user.maxDevices)
        assertEquals(emptyList<Any>(), user.devices)
    }

    @Test
    fun documentsWithPartsAndFiles() {
        // The unknown "new" object is skipped without breaking the parse.
        val docs = documents("""{"documents":[{"uuid":"d1","name":"Manual","new":{"a":1},"type":{"uuid":"t1","name":"AMM"},
            "parts":[{"uuid":"p1","name":"Vol 1","files":[
              {"uuid":"f1","name":"File","extension":"pdf","size":5984,"start_date":"2024-01-15","final_date":null},
              {"uuid":"f2","name":"Old","extension":"pdf","size":10,"start_date":"2023-05-10","final_date":"2025-06-30T00:00:00Z"}]}]}]}""")
        val file = docs.single().parts.single().files[0]
        assertEquals("AMM", docs[0].type.name)
        assertEquals(5984L, file.size)
        assertEquals(JsonUtils.parseDate("2024-01-15"), file.startDate)
        assertNull(file.endDate)
        // A date-time end date at midnight equals parseDate of the bare date.
        assertEquals(JsonUtils.parseDate("2025-06-30"), docs[0].parts[0].files[1].endDate)
        // Extra keys before or after an empty list do not stop it from parsing.
        assertEquals(emptyList<Any>(), documents("""{"other":[1],"documents":[]}"""))
        assertEquals(emptyList<Any>(), documents("""{"documents":[],"total":0}"""))
    }

    @Test
    fun datesParseAndFormatRightOnManyThreadsAtOnce() {
        val days = (1..28).map { "2024-02-%02d".format(it) }
        val pool = Executors.newFixedThreadPool(4)
        // 4000 tasks on 4 threads each parse and then format one day. Task i uses days[i % 28], so
        // task 30 uses 2024-02-03.
        val results = pool.invokeAll((0 until 4000).map { i -> Callable { JsonUtils.formatDate(JsonUtils.parseDate(days[i % 28])!!) } })
        pool.shutdown()
        // invokeAll returns futures in submission order, so the results line up with the expected
        // days.
        assertEquals((0 until 4000).map { days[it % 28] }, results.map { it.get() })
    }

    /**
     * A file without size fails the whole list with NullPointerException, unlike a device without
     * uid, which is only dropped.
     */
    @Test(expected = NullPointerException::class)
    fun documentWithoutARequiredFieldFailsTheList() {
        documents("""{"documents":[{"uuid":"d1","name":"Manual","type":{"uuid":"t1","name":"AMM"},
            "parts":[{"uuid":"p1","name":"Vol 1","files":[{"uuid":"f1","name":"File","extension":"pdf","start_date":"2024-01-15"}]}]}]}""")
    }
}
