package com.norvino.skydoc.ui.adapters.decoration

import android.content.Context

import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A line of the theme's list divider under each row of a vertical list.
 */
class HorizontalDividerDecoration(context: Context?) : DividerItemDecoration(context, VERTICAL)
