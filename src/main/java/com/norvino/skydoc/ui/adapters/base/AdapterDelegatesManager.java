/*
 * The adapter asks for a view type per position, then creates and binds holders through the
 * delegate at that index. The first delegate whose isForViewType accepts an item wins, so the
 * adding order decides between delegates that accept the same item.
 */
package com.norvino.skydoc.ui.adapters.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the delegate of each item; the view type is the delegate's index in the order of adding.
 */
public class AdapterDelegatesManager {

  private final List<AdapterDelegate> delegates = new ArrayList<>();

  public AdapterDelegatesManager addDelegate(AdapterDelegate delegate) {
    delegates.add(delegate);
    return this;
  }

  public int getItemViewType(List items, int position) {
    Object item = items.get(position);
    for (int i = 0; i < delegates.size(); i++) {
      if (delegates.get(i).isForViewType(item)) return i;
    }
    // An item that no delegate accepts throws, naming the item and its position.
    throw new IllegalArgumentException("No delegate for " + item + " at position " + position);
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return delegates.get(viewType).onCreateViewHolder(parent);
  }

  @SuppressWarnings("unchecked")
  public void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder) {
    // Bound by the holder's own view type, so the delegate that created the holder also binds it.
    delegates.get(holder.getItemViewType()).onBindViewHolder(items.get(position), holder);
  }
}
