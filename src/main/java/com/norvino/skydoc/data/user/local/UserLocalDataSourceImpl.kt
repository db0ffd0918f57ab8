/*
 * Persists one User across the SQLite tables "user" and "device" through Anko helpers on the
 * inherited db, and keeps the last saved or loaded user in memory. save() empties both tables,
 * then writes one user row and one row per device. get() answers from memory first, then from the
 * first user row plus every device row, and throws when neither has a user. The create* methods
 * copy the model into entities, and the build* methods copy back.
 */
package com.norvino.skydoc.data.user.local

import com.norvino.skydoc.data.SqliteLocalSource
import com.norvino.skydoc.database.DatabaseManager
import com.norvino.skydoc.database.user.entity.DeviceEntity
import com.norvino.skydoc.database.user.entity.UserEntity
import com.norvino.skydoc.database.user.rowparsers.DeviceRowParser
import com.norvino.skydoc.database.user.rowparsers.UserRowParser
import com.norvino.skydoc.extensions.sqlite.parseRow
import com.norvino.skydoc.extensions.sqlite.parseRows
import com.norvino.skydoc.extensions.sqlite.truncate
import com.norvino.skydoc.models.user.Device
import com.norvino.skydoc.models.user.User
import org.jetbrains.anko.db.replace
import org.jetbrains.anko.db.select

class UserLocalDataSourceImpl(databaseManager: DatabaseManager) : SqliteLocalSource(databaseManager),
    UserLocalDataSource {

    private val userRowParser = UserRowParser()
    private val deviceRowParser = DeviceRowParser()

    /**
     * Null until save() or a successful database read fills it, and null again after clear().
     */
    private var user: User? = null

    /**
     * The cache is set once the tables are cleared, since clearing also drops the cached user; a
     * failed write still leaves memory and database out of step.
     */
    override fun save(user: User) {
        clear()
        this.user = user

        // Writes go through db?, so with no database open the user is kept only in memory.
        createUserEntity(user).let {
            saveUserEntity(it)
        }

        // Device rows hold no user key, and get() reads back every device row. This relies on
        // clear() having emptied the table first.
        user.devices.map(this::createDeviceEntity).forEach {
            saveDeviceEntity(it)
        }
    }

    override fun get(): User{
        // Checks memory, then the database (caching the result), then throws NullPointerException.
        // The override narrows the interface's User? to User, so callers get the exception instead
        // of null.
        return user ?: getUserFromDatabase()?.also {
            user = it
        } ?: throw NullPointerException("No any user exists in app database")
    }

    /**
     * Drops the in-memory user too, so get() does not return it after a clear.
     */
    override fun clear() {
        user = null
        db?.truncate("user")
        db?.truncate("device")
    }

    private fun getUserFromDatabase(): User? {

        // A null db or an empty user table both return null, which get() turns into the exception.
        // Only the first user row is read.
        val builder = db?.select("user")?.limit(1) ?: return null
        val userEntity = builder.parseRow(userRowParser) ?: return null
        val deviceEntities = db?.select("device")?.parseRows(deviceRowParser) ?: emptyList()

        return buildUser(userEntity, deviceEntities)
    }

    private fun createUserEntity(user: User): UserEntity {
        return UserEntity(
            userId = user.userId,
            username = user.username,
            email = user.email,
            firstName = user.firstName,
            lastName = user.lastName,
            company = user.company,
            maxDevices = user.maxDevices
        )
    }

    private fun createDeviceEntity(device: Device): DeviceEntity {
        return DeviceEntity(
            id = device.id,
            model = device.model,
            deviceId = device.deviceId,
            platform = device.platform,
            applications = device.applications
        )
    }

    private fun saveUserEntity(entity: UserEntity) {

        // SQLite replace inserts a row or overwrites one with a matching key. The user id goes in
        // column "name", and the company is flattened into four company_* columns, all null when
        // there is no company.
        db?.replace(
            "user",
            "name" to entity.userId,
            "username" to entity.username,
            "email" to entity.email,
            "firstName" to entity.firstName,
            "lastName" to entity.lastName,

            "company_id" to entity.company?.id,
            "company_name" to entity.company?.name,
            "company_full_name" to entity.company?.fullName,
            "company_email" to entity.company?.supportEmail,

            "max_devices" to entity.maxDevices
        )
    }

    private fun saveDeviceEntity(entity: DeviceEntity) {
        db?.replace(
            "device",
            "id" to entity.id,
            "model" to entity.model,
            "deviceId" to entity.deviceId,
            "platform" to entity.platform,
            "applications" to entity.applications.joinToString(",")
        )
    }

    private fun buildUser(userEntity: UserEntity, deviceEntities: List<DeviceEntity>): User {
        return User(
            userId = userEntity.userId,
            username = userEntity.username,
            email = userEntity.email,
            firstName = userEntity.firstName,
            lastName = userEntity.lastName,
            company = userEntity.company,
            maxDevices = userEntity.maxDevices,
            devices = deviceEntities.map(this::buildDevice)
        )
    }

    private fun buildDevice(deviceEntity: DeviceEntity): Device {
        return Device(
            id = deviceEntity.id,
            model = deviceEntity.model,
            deviceId = deviceEntity.deviceId,
            platform = deviceEntity.platform,
            applications = deviceEntity.applications
        )
    }
}
