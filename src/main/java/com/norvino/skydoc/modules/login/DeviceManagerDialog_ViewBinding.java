/*
 * Binds the DeviceManagerDialog's device list and count text to views found by id under source,
 * throwing if either is missing or of another type. Both fields are nulled on unbind.
 */
package com.norvino.skydoc.modules.login;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvino.skydoc.R;

public final class DeviceManagerDialog_ViewBinding implements Unbinder {
  private DeviceManagerDialog target;

  public DeviceManagerDialog_ViewBinding(DeviceManagerDialog target, View source) {
    this.target = target;

    target.deviceList = Utils.findRequiredViewAsType(source, R.id.deviceList, "field 'deviceList'", RecyclerView.class);
    target.deviceCount = Utils.findRequiredViewAsType(source, R.id.deviceCount, "field 'deviceCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceManagerDialog target = this.target;
    // A second call fails because the first one cleared target before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceList = null;
    target.deviceCount = null;
  }
}
