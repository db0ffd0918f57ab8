/*
 * Binds PdfFragment's toolbar, progress bar, PDF view and bottom sheet from an inflated view tree,
 * and unbind clears them again. The constructor must run after the layout is inflated, and unbind
 * may be called only once.
 */
package com.norvino.skydoc.modules.pdf;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.norvino.skydoc.R;

@SuppressWarnings("checkstyle:all")
public final class PdfFragment_ViewBinding implements Unbinder {
  private PdfFragment target;

  public PdfFragment_ViewBinding(PdfFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // This is a plain lookup, not a required one, so when the layout has no bottomSheet the field
    // is left null instead of throwing.
    target.bottomSheetView = source.findViewById(R.id.bottomSheet);
  }

  @Override
  public void unbind() {
    PdfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.pdfView = null;
    target.bottomSheetView = null;
  }
}
