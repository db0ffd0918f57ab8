package com.norvino.skydoc.extensions.parcelabel

import android.os.Parcel
import java.util.Date

/**
 * A null date is written as a single 0 flag; a present one as 1 followed by its time.
 */
fun Parcel.writeDate(date: Date?) {
    writeInt(if (date == null) 0 else 1)
    date?.let { writeLong(it.time) }
}

/**
 * The flag is read first, and the time follows only when the flag is non-zero, matching writeDate.
 */
fun Parcel.readDate(): Date? = if (readInt() == 0) null else Date(readLong())
