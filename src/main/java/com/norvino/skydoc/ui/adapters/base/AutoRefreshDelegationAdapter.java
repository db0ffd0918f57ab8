package com.norvino.skydoc.ui.adapters.base;

import androidx.recyclerview.widget.DiffUtil;

import com.norvino.skydoc.ui.adapters.items.ListItem;

import java.util.List;

/**
 * An adapter that update itself if 'items' list is changed.
 *
 * note: Use 'setItems()' method instead of assigning to 'items' field directly
 *
 * By default use {@link DiffUtil} to refresh RecyclerView.Adapter
 */
public class AutoRefreshDelegationAdapter extends BaseDelegationAdapter<ListItem> {

  private boolean autoRefresh = true;

  public AutoRefreshDelegationAdapter(AdapterDelegatesManager delegatesManager) {
    super(delegatesManager);
  }

  public void setAutoRefresh(boolean autoRefresh) {
    this.autoRefresh = autoRefresh;
  }

  @Override public void setItems(List<ListItem> items) {
    List<ListItem> oldItems = this.items;
    // The field is replaced before the diff's updates are dispatched, so observers that react to
    // them see the new list; the diff compares the old list with the new one.
    this.items = items;
    if (autoRefresh) {
      DiffUtil.calculateDiff(new AutoNotifyCallback(oldItems, items)).dispatchUpdatesTo(this);
    }
    // With auto refresh off, the whole list is redrawn with no change animations.
    if (!autoRefresh) {
      notifyDataSetChanged();
    }
  }

  class AutoNotifyCallback extends DiffUtil.Callback {

    final List<ListItem> oldItems;
    final List<ListItem> newItems;

    public AutoNotifyCallback(List<ListItem> oldItems,
        List<ListItem> newItems) {
      this.oldItems = oldItems;
      this.newItems = newItems;
    }

    @Override public int getOldListSize() {
      return oldItems.size();
    }

    @Override public int getNewListSize() {
      return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      // Identity is getItemId compared with equals, so a null id throws here.
      return oldItems.get(oldItemPosition).getItemId().equals(newItems.get(newItemPosition).getItemId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      // Contents are compared with the items' equals, so an item with unchanged identity but
      // changed data needs an equals that sees the change.
      return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }
  }
}
