/*
 * Binds the FilesInfoFragment's toolbar, content and empty views, file text, list and download
 * button to views found by id in a layout. unbind nulls them again and may run only once.
 */
package com.norvino.skydoc.modules.documents.unloaded;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvino.skydoc.R;

public final class FilesInfoFragment_ViewBinding implements Unbinder {
  private FilesInfoFragment target;

  public FilesInfoFragment_ViewBinding(FilesInfoFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // contentView and emptyView are taken as plain View, so their layout type is not checked.
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.fileInfo = Utils.findRequiredViewAsType(source, R.id.fileInfo, "field 'fileInfo'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The downloadAll field is bound to the id all, so the field name and the layout id differ.
    target.downloadAll = Utils.findRequiredViewAsType(source, R.id.all, "field 'downloadAll'", Button.class);
  }

  @Override
  public void unbind() {
    FilesInfoFragment target = this.target;
    // Fails on a repeated unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentView = null;
    target.emptyView = null;
    target.fileInfo = null;
    target.recyclerView = null;
    target.downloadAll = null;
  }
}
