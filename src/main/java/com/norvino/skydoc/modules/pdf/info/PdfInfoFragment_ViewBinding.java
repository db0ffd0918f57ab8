/*
 * Looks up PdfInfoFragment's drag handle, close icon, tab strip and content container in a given
 * view tree and stores them in the fragment's fields. Unbind later nulls those fields and clears
 * the target, so a second unbind fails.
 */
package com.norvino.skydoc.modules.pdf.info;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvino.skydoc.R;

@SuppressWarnings("checkstyle:all")
public final class PdfInfoFragment_ViewBinding implements Unbinder {
  private PdfInfoFragment target;

  public PdfInfoFragment_ViewBinding(PdfInfoFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id throws, and so does a view of the wrong class for the
    // typed lookups, with the quoted field name in the message.
    target.dragHandler = Utils.findRequiredView(source, R.id.dragHandler, "field 'dragHandler'");
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.toolbarTabs = Utils.findRequiredViewAsType(source, R.id.toolbarTabs, "field 'toolbarTabs'", TabLayout.class);
    target.pdfInfoContainer = Utils.findRequiredViewAsType(source, R.id.pdfInfoContainer, "field 'pdfInfoContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PdfInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragHandler = null;
    target.close = null;
    target.toolbarTabs = null;
    target.pdfInfoContainer = null;
  }
}
