/*
 * Caches the device's Android ID and a manufacturer-plus-model string. initialize must run before
 * either getter, or the getter throws IllegalAccessException.
 */
package com.norvino.skydoc.utils

import android.content.Context
import android.os.Build
import android.provider.Settings

object DeviceInfoProvider {
    data class DeviceInfo(val deviceId: String, val deviceModel: String)

    /**
     * Stays null until initialize runs.
     */
    private var privateDeviceInfo: DeviceInfo? = null

    /**
     * Return non-null object or throw IllegalAccessException
     */
    private fun getDeviceInfo(): DeviceInfo =
            privateDeviceInfo ?: throw IllegalAccessException("Trying to access device info before call initialize method")

    fun getDeviceId(): String = getDeviceInfo().deviceId
    fun getDeviceModel(): String = getDeviceInfo().deviceModel

    fun initialize(context: Context) {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val model = "${Build.MANUFACTURER} ${Build.MODEL}"
        // Calling initialize again replaces the cached pair with freshly read values.
        privateDeviceInfo = DeviceInfo(deviceId, model)
    }
}
