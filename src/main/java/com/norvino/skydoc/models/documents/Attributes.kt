/*
 * Mutable per-file flags for load state and bookmarked pages; each bookmark change assigns a new
 * list.
 */
package com.norvino.skydoc.models.documents

class Attributes(var isLoaded: Boolean, var bookmarks: List<Int>) {

    fun addBookmark(page: Int) {
        // Duplicates are kept, so adding the same page twice lists it twice.
        bookmarks = bookmarks.toMutableList().apply { add(page) }
    }

    fun removeBookmark(page: Int) {
        // Drops every occurrence of the page.
        bookmarks = bookmarks.toMutableList().filter { it != page }
    }

    companion object {
        fun defaultAttr(): Attributes {
            return Attributes(false, emptyList())
        }
    }
}
