/*
 * A list section whose id is its integer title, with an optional titleStr and a hint. Equality and
 * hashing use only title and hint, so two sections that differ only in titleStr are equal.
 */
package com.norvino.skydoc.ui.adapters.items

import java.util.Objects

class Section(val title: Int, val titleStr: String?, val hint: Int) : ListItem {

    /**
     * Builds a section with no titleStr and a hint of 0.
     */
    constructor(title: Int) : this(title, null, 0)

    override fun getItemId(): Any {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val section = other as Section
        return (title == section.title && hint == section.hint)
    }

    override fun hashCode(): Int {
        return Objects.hash(title, hint)
    }

}
