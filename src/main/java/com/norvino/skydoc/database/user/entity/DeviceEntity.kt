/*
 * Holds one device row with its applications already split into a list.
 */
package com.norvino.skydoc.database.user.entity

class DeviceEntity(val id: Int,
				   val model: String,
				   val deviceId: String,
				   val platform: String,
				   val applications: List<String>
)
