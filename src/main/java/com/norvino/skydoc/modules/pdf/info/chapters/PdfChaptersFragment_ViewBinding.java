/*
 * Does the same wiring for PdfChaptersFragment: the constructor fills emptyView and recyclerView
 * from the given view tree, and unbind nulls them and the target, so calling unbind twice throws
 * IllegalStateException.
 */
package com.norvino.skydoc.modules.pdf.info.chapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvino.skydoc.R;

@SuppressWarnings("checkstyle:all")
public final class PdfChaptersFragment_ViewBinding implements Unbinder {
  private PdfChaptersFragment target;

  public PdfChaptersFragment_ViewBinding(PdfChaptersFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PdfChaptersFragment target = this.target;
    // Clearing target first makes the state check fail on any later call, so the fields are nulled
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
  }
}
