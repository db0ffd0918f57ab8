/*
 * Parcelable metadata for one downloadable file, whose local state lives in attributes. Only the
 * constructor fields pass through the parcel. attributes is lateinit and must be set after
 * construction or unparcelling, before isExist, isExpired or setDownloaded are called, or those
 * calls throw.
 */
package com.norvino.skydoc.models.documents

import android.os.Parcel
import android.os.Parcelable
import com.norvino.skydoc.extensions.date.now
import com.norvino.skydoc.extensions.parcelabel.readDate
import com.norvino.skydoc.extensions.parcelabel.writeDate
import java.util.Date

class DocFile(
    val uuid: String,
    val name: String,
    val extension: String,
    val size: Long,
    val startDate: Date,
    val endDate: Date?
) : Parcelable {

    /**
     * Reads in the exact order writeToParcel writes; a null string or null start date fails the !!
     * check here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readDate()!!,
        parcel.readDate()
    )

    lateinit var attributes: Attributes

    fun isExist() = attributes.isLoaded

    /**
     * Only a downloaded file can expire, and a file with a null end date never does.
     */
    fun isExpired() = isExist() && endDate?.before(now()) == true

    /**
     * For example, uuid abc with extension pdf gives abc.pdf.
     */
    val fileName get() = "$uuid.$extension"

    fun setDownloaded() {
        attributes.isLoaded = true
    }

    companion object CREATOR : Parcelable.Creator<DocFile> {
        override fun createFromParcel(parcel: Parcel): DocFile {
            return DocFile(parcel)
        }

        override fun newArray(size: Int): Array<DocFile?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(extension)
        parcel.writeLong(size)
        parcel.writeDate(startDate)
        // The end date may be null, which is why it is read back without !!.
        parcel.writeDate(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }
}
