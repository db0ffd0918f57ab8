/*
 * Turns the current cursor row of the user table into a UserEntity. The id, username, email and
 * max-device columns go through requireField, so they must be present, while first and last names
 * may be null. The company columns are grouped into a Company by buildCompany, which yields null
 * instead of failing when the company data is incomplete.
 */
package com.norvino.skydoc.database.user.rowparsers

import android.database.Cursor
import com.norvino.skydoc.database.user.UserDatabaseHelper
import com.norvino.skydoc.database.user.entity.UserEntity
import com.norvino.skydoc.extensions.sqlite.get
import com.norvino.skydoc.extensions.sqlite.requireField
import com.norvino.skydoc.models.sqlite.CursorRowParser
import com.norvino.skydoc.models.user.Company

class UserRowParser : CursorRowParser<UserEntity> {

	override fun parseRow(cursor: Cursor): UserEntity {
		val id = requireField(cursor[UserDatabaseHelper.USER_ID]?.asInt(), UserDatabaseHelper.USER_ID)
		val username = requireField(cursor[UserDatabaseHelper.USERNAME]?.asString(), UserDatabaseHelper.USERNAME)
		val email = requireField(cursor[UserDatabaseHelper.EMAIL]?.asString(), UserDatabaseHelper.EMAIL)
		// First and last name skip requireField and reach UserEntity as null when the column is
		// null.
		val firstName = cursor[UserDatabaseHelper.FIRST_NAME]?.asString()
		val lastName = cursor[UserDatabaseHelper.LAST_NAME]?.asString()
		val company = buildCompany(cursor)
		val maxDevices = requireField(cursor[UserDatabaseHelper.MAX_DEVICE]?.asInt(), UserDatabaseHelper.MAX_DEVICE)
		return UserEntity(id, username, email, firstName, lastName, company, maxDevices)
	}

	/**
	 * A Company is built only when id, name and full name are all non-null; email alone may be
	 * missing. For example, id 3, name "Acme" and a null full name give a null company, which
	 * drops the id and name as well.
	 */
	private fun buildCompany(cursor: Cursor): Company? {
		var company: Company? = null
		val id = cursor[UserDatabaseHelper.COMPANY_ID]?.asInt()
		val name = cursor[UserDatabaseHelper.COMPANY_NAME]?.asString()
		val fullName = cursor[UserDatabaseHelper.COMPANY_FULL_NAME]?.asString()
		val email = cursor[UserDatabaseHelper.COMPANY_EMAIL]?.asString()
		if (id != null && name != null && fullName != null) {
			company = Company(id, name, fullName, email)
		}
		return company
	}
}
