/*
 * Turns a server response into a User with Gson's streaming JsonReader, while write does nothing.
 * read opens the outer object and passes its first property to parseUser when that property is
 * named user, then leaves the rest to JsonUtils.skipToEndObject. parseUser hands nested company,
 * devices and maxInstallation values to their own parsers. These parsers share one pattern: walk a
 * flat object, keep defaults for null or missing fields, skip unknown keys and return null unless
 * the required fields are present. A bad nested entry is thus dropped or left null instead of
 * failing the whole user.
 */
package com.norvino.skydoc.data.user.remote.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.norvino.skydoc.application.SkyDocApp
import com.norvino.skydoc.models.user.Company
import com.norvino.skydoc.models.user.Device
import com.norvino.skydoc.models.user.User
import com.norvino.skydoc.utils.JsonUtils

class UserConverter : TypeAdapter<User>() {

    override fun write(out: JsonWriter, value: User) {
        // Serialization is not supported.
    }

    /**
     * Returns null when the outer object's first property is not user or when parseUser rejects
     * it, even though the adapter's type is User.
     */
    override fun read(jsonReader: JsonReader): User? {
        var user: User? = null
        jsonReader.beginObject()
        // Only the first property is inspected; it is expected to be the "user" object.
        if (jsonReader.nextName().equals(USER, ignoreCase = true)) {
            // The name check ignores case, so "User" or "USER" also reaches parseUser.
            user = parseUser(jsonReader)
        } else {
            jsonReader.skipValue()
        }
        // Runs on both branches, after parseUser or skipValue has consumed the first property's
        // value, so the outer object's remaining properties are handled in one place.
        JsonUtils.skipToEndObject(jsonReader)
        return user
    }

    /**
     * Collects fields into locals while walking the object, then builds a User only if id is
     * non-zero and username and email were set; firstName, lastName and company may stay null.
     */
    private fun parseUser(jsonReader: JsonReader): User? {
        var user: User? = null
        var id = 0
        var username: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var company: Company? = null
        var devices: List<Device>? = null
        var maxInstallation = 0
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                ID -> {
                    // A null value is consumed by checkNull, so the default of 0 stays and the
                    // user is later rejected.
                    if (!JsonUtils.checkNull(jsonReader)) {
                        id = jsonReader.nextInt()
                    }
                }
                USERNAME -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        username = jsonReader.nextString()
                    }
                }
                EMAIL -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        email = jsonReader.nextString()
                    }
                }
                FIRST_NAME -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        firstName = jsonReader.nextString()
                    }
                }
                LAST_NAME -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        lastName = jsonReader.nextString()
                    }
                }
                COMPANY -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        company = parseCompany(jsonReader)
                    }
                }
                DEVICE -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        // Devices that fail parseDevice's checks become null and are filtered out;
                        // an empty array yields null here and an empty list at construction.
                        devices = jsonReader.getJsonReaderArray { parseDevice(it) }?.filterNotNull()
                    }
                }
                MAX_INSTALLATION -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        // maxInstallation is an object keyed by product; only its SkyDoc entry is
                        // read, so {"SkyDoc": 3, "Other": 5} gives 3 and an object without SkyDoc
                        // gives 0.
                        maxInstallation = parseMaxInstallation(jsonReader)
                    }
                }
                else -> jsonReader.skipValue()
            }
        }
        // endObject must follow the loop so the reader stands after this object when control
        // returns to read.
        jsonReader.endObject()
        // id 0 counts as absent, so {"id": 0, "username": "a", "email": "b"} produces null.
        if (id != 0 && username != null && email != null) {
            user = User(
                id,
                username,
                email,
                firstName,
                lastName,
                company,
                maxInstallation,
                devices ?: listOf()
            )
        }
        return user
    }

    private fun parseMaxInstallation(jsonReader: JsonReader): Int {
        var max = 0
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                SKYDOC -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        max = jsonReader.nextInt()
                    }
                }
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        return max
    }

    private fun parseCompany(jsonReader: JsonReader): Company? {
        var company: Company? = null
        var id = 0
        var name: String? = null
        var fullName: String? = null
        var email: String? = null
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                ID -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        id = jsonReader.nextInt()
                    }
                }
                NAME -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        name = jsonReader.nextString()
                    }
                }
                FULL_NAME -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        fullName = jsonReader.nextString()
                    }
                }
                SUPPORT_EMAIL -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        email = jsonReader.nextString()
                    }
                }
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // Requires a non-zero id, name and fullName; supportEmail is optional and may be null in
        // the Company.
        if (id != 0 && name != null && fullName != null) {
            company = Company(id, name, fullName, email)
        }
        return company
    }

    private fun parseDevice(jsonReader: JsonReader): Device? {
        var device: Device? = null
        var id = 0
        var model: String? = null
        // Platform falls back to the app's own platform constant when the key is missing or null.
        var platform: String = SkyDocApp.APPLICATION_PLATFORM
        var uid: String? = null
        // Starts as an empty list; an empty applications array turns it into null, which
        // construction maps back to an empty list.
        var applications: List<String>? = listOf()
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                ID -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        id = jsonReader.nextInt()
                    }
                }
                MODEL -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        model = jsonReader.nextString()
                    }
                }
                PLATFORM -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        platform = jsonReader.nextString()
                    }
                }
                UID -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        uid = jsonReader.nextString()
                    }
                }
                APPLICATIONS -> {
                    if (!JsonUtils.checkNull(jsonReader)) {
                        // Null entries in the array are skipped, so ["a", null] gives ["a"].
                        applications = jsonReader.getJsonReaderArray { it.nextString() }
                    }
                }
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // A device needs a non-zero id, a model and a uid; if any one is missing the whole entry
        // is null, and parseUser drops it.
        if (id != 0 && model != null && uid != null) {
            device = Device(id, model, uid, platform, applications ?: listOf())
        }
        return device
    }

    // Reads an array with the given element reader; returns null when no element was read.
    private fun <T> JsonReader.getJsonReaderArray(readElement: (JsonReader) -> T): List<T>? {
        val list = ArrayList<T>()
        beginArray()
        while (hasNext()) {
            // checkNull has already consumed a null element
            if (!JsonUtils.checkNull(this)) {
                list.add(readElement(this))
            }
        }
        endArray()
        // Empty and all-null arrays both return null, for example [] and [null, null].
        return if (list.isEmpty()) null else list
    }

    /**
     * Property names are compared exactly in the when branches; only USER is matched ignoring
     * case.
     */
    private companion object {

        private const val USER = "user"
        private const val ID = "id"
        private const val USERNAME = "username"
        private const val EMAIL = "email"
        private const val FIRST_NAME = "firstName"
        private const val LAST_NAME = "lastName"
        private const val COMPANY = "company"
        private const val NAME = "name"
        private const val FULL_NAME = "fullName"
        private const val SUPPORT_EMAIL = "supportEmail"
        private const val DEVICE = "devices"
        private const val MODEL = "model"
        private const val UID = "uid"
        private const val APPLICATIONS = "applications"
        private const val PLATFORM = "platform"
        private const val MAX_INSTALLATION = "maxInstallation"
        private const val SKYDOC = "SkyDoc"
    }
}
