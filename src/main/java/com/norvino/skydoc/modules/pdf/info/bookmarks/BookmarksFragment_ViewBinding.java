/*
 * Wires BookmarksFragment's empty-state view and RecyclerView from an inflated view tree in the
 * constructor, and unbind nulls both fields once. A second unbind throws because the target was
 * already cleared.
 */
package com.norvino.skydoc.modules.pdf.info.bookmarks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvino.skydoc.R;

@SuppressWarnings("checkstyle:all")
public final class BookmarksFragment_ViewBinding implements Unbinder {
  private BookmarksFragment target;

  public BookmarksFragment_ViewBinding(BookmarksFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // Required and typed: a missing id, or a view that is not a RecyclerView, throws here rather
    // than later in the fragment.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookmarksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
  }
}
