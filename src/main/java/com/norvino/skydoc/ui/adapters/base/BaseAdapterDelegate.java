package com.norvino.skydoc.ui.adapters.base;

/**
 * Base implementation for adapter delegation with builtin support for {@link BaseViewHolder}.
 * <p/>
 * When using {@link BaseViewHolder} binding and detaching will be performed in {@link BaseViewHolder#bind(Object)} and {@link
 * BaseViewHolder#onViewDetachedFromWindow()}.
 *
 * @param <T> adapter data object type
 */
public abstract class BaseAdapterDelegate<T> extends AdapterDelegate<T, BaseViewHolder<T>> {

  @Override protected void onBindViewHolder(T item, BaseViewHolder<T> holder) {
    holder.bind(item);
  }

  @Override public void onViewDetachedFromWindow(BaseViewHolder<T> holder) {
    // The holder is told first, and then the base hook runs, which does nothing by default.
    holder.onViewDetachedFromWindow();
    super.onViewDetachedFromWindow(holder);
  }
}
