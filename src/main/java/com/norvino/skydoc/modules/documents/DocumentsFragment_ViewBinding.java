/*
 * Connects the DocumentsFragment's view fields to views found in a layout and clears them later.
 * The constructor looks up each id under source and assigns the result to its field. unbind nulls
 * the same fields and works only once per binding object.
 */
package com.norvino.skydoc.modules.documents;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvino.skydoc.R;

public final class DocumentsFragment_ViewBinding implements Unbinder {
  private DocumentsFragment target;

  public DocumentsFragment_ViewBinding(DocumentsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not of the stated class, throws,
    // and the quoted field name goes into the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // There is no type check here, so any View found under this id is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.documentsContainer = Utils.findRequiredView(source, R.id.documentsContainer, "field 'documentsContainer'");
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", RecyclerView.class);
    target.documentsHeader = Utils.findRequiredViewAsType(source, R.id.documentsHeader, "field 'documentsHeader'", LinearLayout.class);
    target.documentsView = Utils.findRequiredViewAsType(source, R.id.documentsRecyclerView, "field 'documentsView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DocumentsFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.emptyView = null;
    target.refreshLayout = null;
    target.documentsContainer = null;
    target.navigationBar = null;
    target.documentsHeader = null;
    target.documentsView = null;
  }
}
