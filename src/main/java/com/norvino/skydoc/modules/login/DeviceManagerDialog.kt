/*
 * Builds the device list once per view from the User passed in the arguments. init reads the user.
 * setupView shows the attached count against the limit and fills a delegation adapter with one
 * removable row per attached device. The caller sets the delete callback through
 * setOnDeviceDeleteCallback, and the dialog itself only forwards the chosen device.
 */
package com.norvino.skydoc.modules.login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.norvino.skydoc.R
import com.norvino.skydoc.models.user.Device
import com.norvino.skydoc.models.user.User
import com.norvino.skydoc.ui.adapters.base.AdapterDelegatesManager
import com.norvino.skydoc.ui.adapters.base.BaseDelegationAdapter
import com.norvino.skydoc.ui.adapters.decoration.HorizontalDividerDecoration
import com.norvino.skydoc.ui.adapters.delegates.RemoveDeviceItemAdapterDelegate
import com.norvino.skydoc.ui.dialogs.LargeDialogFragment

/**
 * Shown when the user's seat limit is reached: lists the devices holding the app's seats, and a
 * delete tap hands the device to the callback and closes the dialog.
 */
class DeviceManagerDialog : LargeDialogFragment() {

    @BindView(R.id.deviceList)
    lateinit var deviceList: RecyclerView

    @BindView(R.id.deviceCount)
    lateinit var deviceCount: TextView

    private lateinit var user: User

    /**
     * Null until a caller sets it; a delete tap then just closes the dialog.
     */
    private var onDeviceDeleteCallback: ((Device) -> Unit)? = null

    override fun fragmentLayout(): Int = R.layout.dialog_device_manager

    override fun isArgumentsRequired(): Boolean = true

    override fun init(arguments: Bundle) {
        // A missing user entry throws here; user is lateinit, so setupView depends on this having
        // run first.
        user = arguments.getParcelable("user") ?: throw NullPointerException()
    }

    fun setOnDeviceDeleteCallback(callback: (Device) -> Unit) {
        onDeviceDeleteCallback = callback
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        val devices = user.devicesAttachedToApp
        // Attached count over the limit, e.g. 3 devices with a limit of 3 show 3/3.
        deviceCount.text = "${devices.size}/${user.maxDevices}"
        val adapter = BaseDelegationAdapter<Device>(AdapterDelegatesManager()
                .addDelegate(RemoveDeviceItemAdapterDelegate { device ->
                    onDeviceDeleteCallback?.invoke(device)
                    // Closing right after the callback means one device is handed over per showing
                    // of the dialog.
                    dismiss()
                }))
        adapter.items = devices
        deviceList.layoutManager = LinearLayoutManager(context)
        deviceList.addItemDecoration(HorizontalDividerDecoration(context))
        deviceList.adapter = adapter
    }
}
