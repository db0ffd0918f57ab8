/*
 * Subclasses receive an inflated row with its views already bound when their own initializers run,
 * and fill it per item in bind.
 */
package com.norvino.skydoc.ui.adapters.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

/**
 * Inflates the row layout and fills the holder's @BindView fields from it.
 */
abstract class BaseViewHolder<T>(parent: ViewGroup, @LayoutRes layout: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    val context: Context = itemView.context

    init {
        ButterKnife.bind(this, itemView)
    }

    abstract fun bind(item: T)

    /**
     * Empty by default; holders override it to react when their row leaves the window.
     */
    open fun onViewDetachedFromWindow() {}
}
