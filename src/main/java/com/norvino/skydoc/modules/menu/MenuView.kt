/*
 * View contract for the menu screen. Both the item list and the highlighted tab are kept as
 * latest-only state, so a reattached view receives them again.
 */
package com.norvino.skydoc.modules.menu

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.norvino.skydoc.base.BaseView
import com.norvino.skydoc.ui.adapters.items.ListItem

interface MenuView: BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setData(data: List<ListItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSelectedTab(item: MenuTab)
}
