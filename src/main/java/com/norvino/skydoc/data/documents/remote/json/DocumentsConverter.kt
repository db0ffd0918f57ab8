/*
 * Reads the documents response into model objects with Gson's streaming reader, walking the
 * nesting by hand. read finds the documents array and passes each entry to parseDocument, which
 * reads its type with parseType and its parts with parseParts; parsePart in turn reads files
 * through parseFiles and parseFile. Each parse method opens its object or array, reads keys in any
 * order, skips unknown ones and closes it before it builds the model, so on success the reader
 * ends just past the value it consumed. Writing does nothing.
 */
package com.norvino.skydoc.data.documents.remote.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.norvino.skydoc.models.documents.DocFile
import com.norvino.skydoc.models.documents.DocPart
import com.norvino.skydoc.models.documents.DocType
import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.utils.JsonUtils

import java.util.ArrayList
import java.util.Date

class DocumentsConverter : TypeAdapter<List<Document>>() {

    /**
     * These are the JSON keys. The parse methods compare them case-sensitively, unlike the first
     * key in read, and END_DATE matches the key final_date.
     */
    companion object {
        private const val DOCUMENTS = "documents"
        private const val NAME = "name"
        private const val TYPE = "type"
        private const val UUID = "uuid"
        private const val FILES = "files"
        private const val PARTS = "parts"
        private const val EXTENSION = "extension"
        private const val SIZE = "size"
        private const val START_DATE = "start_date"
        private const val END_DATE = "final_date"
    }

    override fun write(out: JsonWriter, value: List<Document>) {
        // serialization is not supported
    }

    /**
     * Expects an object whose first key is "documents" (matched case-insensitively). If the first
     * key differs, its value is skipped and an empty list is returned; later keys are skipped and
     * the object is closed, so the whole document is consumed.
     */
    override fun read(jsonReader: JsonReader): List<Document> {
        val list = ArrayList<Document>()
        jsonReader.beginObject()
        if (jsonReader.nextName().equals(DOCUMENTS, true)) {
            jsonReader.beginArray()
            while (jsonReader.hasNext()) {
                val item = parseDocument(jsonReader)
                list.add(item)
            }
            jsonReader.endArray()
        } else {
            jsonReader.skipValue()
        }
        JsonUtils.skipToEndObject(jsonReader)
        return list
    }

    /**
     * Reads one document object. name, uuid, type and parts are all required: if one is left
     * unset, because its key is absent or checkNull returned true, the !! at the end throws.
     * Nothing here catches that exception, so the whole list read fails instead of dropping the
     * one bad document.
     */
    private fun parseDocument(jsonReader: JsonReader): Document {
        var name: String? = null
        var uuid: String? = null
        var type: DocType? = null
        var parts: List<DocPart>? = null

        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            // when compares exact strings, so a key such as "Name" falls through to skipValue and
            // leaves name unset.
            when (jsonReader.nextName()) {
                NAME -> if (!JsonUtils.checkNull(jsonReader)) name = jsonReader.nextString()
                UUID -> if (!JsonUtils.checkNull(jsonReader)) uuid = jsonReader.nextString()
                TYPE -> if (!JsonUtils.checkNull(jsonReader)) type = parseType(jsonReader)
                PARTS -> if (!JsonUtils.checkNull(jsonReader)) parts = parseParts(jsonReader)
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()

        return Document(uuid!!, name!!, type!!, parts!!)
    }

    /**
     * Reads the nested type object and keeps only name and uuid, both required. For example,
     * {"uuid":"a","name":"b","x":1} gives DocType("a", "b"), and x is skipped.
     */
    private fun parseType(jsonReader: JsonReader): DocType {
        var name: String? = null
        var uuid: String? = null
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                NAME -> if (!JsonUtils.checkNull(jsonReader)) name = jsonReader.nextString()
                UUID -> if (!JsonUtils.checkNull(jsonReader)) uuid = jsonReader.nextString()
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()

        return DocType(uuid!!, name!!)
    }

    /**
     * An empty array gives an empty list, which still passes the parts!! check in parseDocument;
     * only an absent or unassigned value fails it.
     */
    private fun parseParts(jsonReader: JsonReader): List<DocPart> {
        val list = ArrayList<DocPart>()
        jsonReader.beginArray()
        while (jsonReader.hasNext()) {
            val item = parsePart(jsonReader)
            list.add(item)
        }
        jsonReader.endArray()
        return list
    }

    /**
     * Reads one part. Its files array is required in the same way as parts in a document, but it
     * may be empty.
     */
    private fun parsePart(jsonReader: JsonReader): DocPart {
        var name: String? = null
        var uuid: String? = null
        var files: List<DocFile>? = null
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                NAME -> if (!JsonUtils.checkNull(jsonReader)) name = jsonReader.nextString()
                UUID -> if (!JsonUtils.checkNull(jsonReader)) uuid = jsonReader.nextString()
                FILES -> if (!JsonUtils.checkNull(jsonReader)) files = parseFiles(jsonReader)
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()

        return DocPart(uuid!!, name!!, files!!)
    }

    private fun parseFiles(jsonReader: JsonReader): List<DocFile> {
        val list = ArrayList<DocFile>()
        jsonReader.beginArray()
        while (jsonReader.hasNext()) {
            val item = parseFile(jsonReader)
            list.add(item)
        }
        jsonReader.endArray()
        return list
    }

    /**
     * Reads one file entry. uuid, name, extension, size and start_date are required, while endDate
     * is passed through as is and stays null when final_date is absent.
     */
    private fun parseFile(jsonReader: JsonReader): DocFile {
        var size: Long? = null
        var name: String? = null
        var uuid: String? = null
        var extension: String? = null
        var startDate: Date? = null
        var endDate: Date? = null
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                NAME -> if (!JsonUtils.checkNull(jsonReader)) name = jsonReader.nextString()
                UUID -> if (!JsonUtils.checkNull(jsonReader)) uuid = jsonReader.nextString()
                EXTENSION -> if (!JsonUtils.checkNull(jsonReader)) extension = jsonReader.nextString()
                START_DATE -> if (!JsonUtils.checkNull(jsonReader)) startDate = JsonUtils.parseDate(jsonReader.nextString())
                END_DATE -> if (!JsonUtils.checkNull(jsonReader)) endDate = JsonUtils.parseDate(jsonReader.nextString())
                // Gson's nextLong also accepts a quoted number such as "2048", but it throws on a
                // fractional or non-numeric value.
                SIZE -> if (!JsonUtils.checkNull(jsonReader)) size = jsonReader.nextLong()
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()

        // the end date is optional
        return DocFile(uuid!!, name!!, extension!!, size!!, startDate!!, endDate)
    }

}
