package com.norvino.skydoc.ui.adapters.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Immutable delegate to manage different adapting view types.
 *
 * @param <T> your adapter data model type
 * @param <VH> {@link RecyclerView.ViewHolder} that delegate will manage
 */
public abstract class AdapterDelegate<T, VH extends RecyclerView.ViewHolder> {

  /**
   * Checks if current data item is for this delegate.
   *
   * @param item data item to check
   * @return true if current item used by this delegate, false otherwise
   */
  protected abstract boolean isForViewType(Object item);

  /**
   * Called when {@link RecyclerView.ViewHolder} should be created.
   *
   * @param parent The parent view that wraps view holder
   * @return new instance of view holder
   */
  protected abstract VH onCreateViewHolder(ViewGroup parent);

  /**
   * Called when given view holder should be binded with data item.
   *
   * @param item data item
   * @param holder view holder to bind
   */
  protected abstract void onBindViewHolder(T item, VH holder);

  /**
   * Called when view holder of current delegate was detached from window.
   *
   * @param holder detached view holder
   */
  public void onViewDetachedFromWindow(VH holder) {
  }
}
