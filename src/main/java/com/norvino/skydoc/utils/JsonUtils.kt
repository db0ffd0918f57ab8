package com.norvino.skydoc.utils

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date - date to format must be stored in UTC time
 */
object JsonUtils {

    /**
     * SimpleDateFormat is not thread-safe, so each parse and format gets an instance of its own.
     */
    private val dateFormatter: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun parseDate(date: String): Date? {
        // Any unparsable input yields null instead of an exception.
        return try { dateFormatter.parse(date) } catch (e: Exception) { null }
    }

    fun formatDate(date: Date): String? {
        return try { dateFormatter.format(date) } catch (e: Exception) { null }
    }

    /**
     * Check if next token is null and in this case skip this and return true.
     * If next value is not null - do nothing and return false.
     */
    @Throws(IOException::class)
    fun checkNull(`in`: JsonReader): Boolean {
        // Only a JSON null is consumed; any other token is left in place for the caller to read.
        return if(`in`.peek() == JsonToken.NULL) {
            `in`.skipValue()
            true
        } else {
            false
        }
    }

    /**
     * Skip the remaining names and values of the current object and close it.
     */
    @Throws(IOException::class)
    fun skipToEndObject(`in`: JsonReader) {
        while (`in`.hasNext()) {
            `in`.nextName()
            `in`.skipValue()
        }
        `in`.endObject()
    }



}
