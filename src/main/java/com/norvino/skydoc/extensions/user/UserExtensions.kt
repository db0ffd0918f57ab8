/*
 * Checks a user's device quota and whether a given device is registered for this app's platform
 * and name.
 */
package com.norvino.skydoc.extensions.user

import com.norvino.skydoc.application.SkyDocApp
import com.norvino.skydoc.models.user.Device
import com.norvino.skydoc.models.user.User

fun User.isDeviceLimitReached(): Boolean {
    // Having exactly maxDevices attached already counts as reaching the limit.
    return devicesAttachedToApp.size >= maxDevices
}

fun User.isDeviceAttachedToApp(deviceModel: String, deviceId: String): Boolean {
    return devices.any {
        it.equals(
            deviceModel,
            deviceId,
            SkyDocApp.APPLICATION_PLATFORM,
            SkyDocApp.APPLICATION_NAME
        )
    }
}

private fun Device.equals(
    model: String,
    deviceId: String,
    platform: String,
    application: String
): Boolean {

    // Model, device id and platform are compared ignoring case, while the application name must
    // match exactly.
    return this.model.equals(model, true)
            && this.deviceId.equals(deviceId, true)
            && this.platform.equals(platform, true)
            && this.applications.any { it == application }
}
