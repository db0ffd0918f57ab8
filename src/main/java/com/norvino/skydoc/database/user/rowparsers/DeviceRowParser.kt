/*
 * Turns the current cursor row of the device table into a DeviceEntity. Each column is looked up
 * by its UserDatabaseHelper name and converted with asInt or asString. The value then passes
 * through requireField together with that column name, which yields the non-null values the entity
 * requires.
 */
package com.norvino.skydoc.database.user.rowparsers

import android.database.Cursor
import com.norvino.skydoc.database.user.UserDatabaseHelper
import com.norvino.skydoc.database.user.entity.DeviceEntity
import com.norvino.skydoc.extensions.sqlite.get
import com.norvino.skydoc.extensions.sqlite.requireField
import com.norvino.skydoc.models.sqlite.CursorRowParser

class DeviceRowParser : CursorRowParser<DeviceEntity> {

	override fun parseRow(cursor: Cursor): DeviceEntity {
		val id = requireField(cursor[UserDatabaseHelper.ID]?.asInt(), UserDatabaseHelper.ID)
		val model = requireField(cursor[UserDatabaseHelper.MODEL]?.asString(), UserDatabaseHelper.MODEL)
		val deviceId = requireField(cursor[UserDatabaseHelper.DEVICE_ID]?.asString(), UserDatabaseHelper.DEVICE_ID)
		val platform = requireField(cursor[UserDatabaseHelper.PLATFORM]?.asString(), UserDatabaseHelper.PLATFORM)
		// Splitting rebuilds the list stored as comma-joined text: "mail,maps" gives ["mail",
		// "maps"], while an empty string gives [""], a one-element list rather than an empty one.
		val applications = requireField(cursor[UserDatabaseHelper.APPLICATIONS]?.asString(), UserDatabaseHelper.APPLICATIONS).split(',')

		return DeviceEntity(id, model, deviceId, platform, applications)
	}
}
