/*
 * RecyclerView adapter that keeps the item list and forwards view-type lookup, holder creation and
 * binding to an AdapterDelegatesManager. It passes the whole list plus a position so the manager
 * can pick the delegate.
 */
package com.norvino.skydoc.ui.adapters.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaseDelegationAdapter<T> extends RecyclerView.Adapter {

  protected List<T> items = new ArrayList<>();
  protected AdapterDelegatesManager delegatesManager;

  public BaseDelegationAdapter(AdapterDelegatesManager delegatesManager) {
    this.delegatesManager = delegatesManager;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return delegatesManager.onCreateViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    delegatesManager.onBindViewHolder(items, position, holder);
  }

  @Override public int getItemViewType(int position) {
    return delegatesManager.getItemViewType(items, position);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public List<T> getItems() {
    return items;
  }

  /**
   * Only swaps the reference and sends no change notification, so the caller or a subclass must
   * notify the adapter after calling it.
   */
  public void setItems(List<T> items) {
    this.items = items;
  }
}
