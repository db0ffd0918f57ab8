/*
 * Selects a bottom navigation item by its menu position, by setting the selected id to that item's
 * id.
 */
package com.norvino.skydoc.extensions.view

import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.setCurrentItemPosition(itemPosition: Int) {
    menu.getItem(itemPosition).also { this.selectedItemId = it.itemId }
}
