/*
 * Looks up MenuFragment's item list and list container under the given root view with ButterKnife
 * and stores them in the fragment. unbind nulls both so the fragment keeps no stale views.
 */
package com.norvino.skydoc.modules.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvino.skydoc.R;

public final class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    // Throws if the id is missing under source or has the wrong type; the quoted name labels that
    // error.
    target.menuItemsList = Utils.findRequiredViewAsType(source, R.id.menuItemsList, "field 'menuItemsList'", RecyclerView.class);
    target.menuListContainer = Utils.findRequiredViewAsType(source, R.id.menuListContainer, "field 'menuListContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuItemsList = null;
    target.menuListContainer = null;
  }
}
