package com.norvino.skydoc.ui.adapters.items;

/**
 * An entry of a delegation adapter; the id tells whether two entries show the same thing.
 */
public interface ListItem {
  /**
   * Compared with equals, so an id type needs value equality.
   */
  Object getItemId();
}
