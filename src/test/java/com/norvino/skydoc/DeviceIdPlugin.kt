package com.norvino.skydoc

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric's device has no ANDROID_ID; a real device always has one, and the app reads it at start.
 */
class DeviceIdPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Runs while each test's environment is set up, so the id is in place before the app
        // starts.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, DEVICE_ID)
    }

    companion object {
        const val DEVICE_ID = "5e1f00d2c3b4a596"
    }
}
