/*
 * Binds AccountFragment's progress bar, error text, swipe-refresh layout and user-info list by id
 * under the given root view, and unbind clears all four fields together.
 */
package com.norvino.skydoc.modules.menu.account;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvino.skydoc.R;

public final class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing id throws, leaving the fields before it
    // already assigned.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.userInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.userInfoRecyclerView, "field 'userInfoRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind call throws instead of
    // clearing twice.
    this.target = null;

    target.progressBar = null;
    target.errorView = null;
    target.refreshLayout = null;
    target.userInfoRecyclerView = null;
  }
}
