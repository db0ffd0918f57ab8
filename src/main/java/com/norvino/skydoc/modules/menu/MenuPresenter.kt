/*
 * Builds the fixed menu list and turns tab picks into navigation. On first view attach it pushes
 * three items (account, help, about) to the view state. On tablets it then selects ACCOUNT at
 * once, so a section is shown without user input.
 */
package com.norvino.skydoc.modules.menu

import android.content.Context

import com.arellomobile.mvp.InjectViewState
import com.norvino.skydoc.R
import com.norvino.skydoc.base.BasePresenter
import com.norvino.skydoc.dagger.utils.DisplayUtils
import com.norvino.skydoc.ui.adapters.items.MenuListItem

@InjectViewState
class MenuPresenter(
    private val context: Context,
    private val menuRouter: MenuRouter
) : BasePresenter<MenuView>() {

    override fun onFirstViewAttach() {
        val data = getMenuItems()
        viewState.setData(data)

        if (DisplayUtils.isTablet(context)) {
            onMenuTabSelected(MenuTab.ACCOUNT)
        }
    }

    fun onMenuTabSelected(item: MenuTab) {
        // The highlight is sent only on tablets; on phones the call goes straight to navigation.
        if (DisplayUtils.isTablet(context)) {
            viewState.setSelectedTab(item)
        }
        menuRouter.navigateTo(item)
    }

    private fun getMenuItems(): List<MenuListItem> {
        return listOf(
            MenuListItem(MenuTab.ACCOUNT, R.string.menu_item_account, R.drawable.ic_account_circle_black_24dp),
            MenuListItem(MenuTab.HELP, R.string.menu_item_help, R.drawable.ic_help_outline_black_24dp),
            MenuListItem(MenuTab.ABOUT, R.string.menu_item_about, R.drawable.ic_info_outline_black_24dp)
        )
    }
}
