// Stand-in for Anko's Menu.itemsSequence() (org.jetbrains.anko), written for this project.
package org.jetbrains.anko

import android.view.Menu
import android.view.MenuItem

fun Menu.itemsSequence(): Sequence<MenuItem> = (0 until size()).asSequence().map { getItem(it) }
