/*
 * Menu screen showing sections and menu items, driven by MenuPresenter through the MenuView
 * methods. Its Dagger component is created in onAttach and cleared in onDestroy. A MenuTab name
 * given as "MENU_ITEM" in the arguments is read in init and, once the list is built, selected
 * through the presenter as if it had been tapped. On phones back presses go to the base handling,
 * otherwise to the fragment in R.id.menuItemsContainer.
 */
package com.norvino.skydoc.modules.menu

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.norvino.skydoc.R
import com.norvino.skydoc.application.SkyDocApp
import com.norvino.skydoc.base.BaseFragment
import com.norvino.skydoc.base.BaseRouter
import com.norvino.skydoc.dagger.menu.MenuModule
import com.norvino.skydoc.dagger.utils.DisplayUtils
import com.norvino.skydoc.ui.adapters.base.AdapterDelegatesManager
import com.norvino.skydoc.ui.adapters.base.AutoRefreshDelegationAdapter
import com.norvino.skydoc.ui.adapters.decoration.HorizontalDividerDecoration
import com.norvino.skydoc.ui.adapters.delegates.MenuItemAdapterDelegate
import com.norvino.skydoc.ui.adapters.delegates.SectionAdapterDelegate
import com.norvino.skydoc.ui.adapters.items.ListItem
import javax.inject.Inject

class MenuFragment : BaseFragment(), MenuView {

    /**
     * Dagger fills this field, and providePresenter hands that same instance to the MVP library,
     * so the library binds the injected presenter rather than creating one.
     */
    @InjectPresenter
    @Inject
    lateinit var presenter: MenuPresenter

    @BindView(R.id.menuItemsList)
    lateinit var menuItemsList: RecyclerView

    @BindView(R.id.menuListContainer)
    lateinit var menuListContainer: ViewGroup

    private lateinit var adapter: AutoRefreshDelegationAdapter

    private lateinit var menuItemAdapterDelegate: MenuItemAdapterDelegate

    /**
     * Holds the tab name from the arguments only until navigateToIfNeeded consumes it.
     */
    private var argsMenuItem: String? = null

    private fun getSidePanelWidth() = resources.getDimensionPixelSize(R.dimen.side_panel_width)

    @ProvidePresenter
    internal fun providePresenter() = presenter

    override fun fragmentLayout(): Int = R.layout.fragment_menu

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means presenter is already set for anything the base
        // attach does.
        SkyDocApp.addMenuComponent(MenuModule(this)).inject(this)
        super.onAttach(context)
    }

    override fun init(args: Bundle) {
        argsMenuItem = args.getString("MENU_ITEM")
        // Clearing the bundle keeps the same tab name from being read from it a second time.
        args.clear()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On tablets the side panel width is applied again after each configuration change.
        if (DisplayUtils.isTablet(context)) {
            setupLayout()
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        // Runs after setupRecyclerView because selecting a tab can reach setSelectedTab or
        // setData, which need the adapter and the item delegate initialised.
        navigateToIfNeeded()
    }

    private fun setupLayout() {
        menuListContainer.layoutParams = menuListContainer.layoutParams.apply { width = getSidePanelWidth() }
    }

    private fun setupRecyclerView() {
        initAdapter()
        menuItemsList.layoutManager = LinearLayoutManager(context)
        menuItemsList.addItemDecoration(HorizontalDividerDecoration(context))
        menuItemsList.adapter = adapter
    }

    private fun initAdapter() {

        // Tapping a row sends its menuTab to the presenter, the same path a tab name from the
        // arguments takes.
        menuItemAdapterDelegate = MenuItemAdapterDelegate {
            presenter.onMenuTabSelected(it.menuTab)
        }

        adapter = AutoRefreshDelegationAdapter(
            AdapterDelegatesManager()
                .addDelegate(SectionAdapterDelegate(SectionAdapterDelegate.LARGE))
                .addDelegate(menuItemAdapterDelegate)
        )

    }

    /**
     * A name that matches no MenuTab constant makes valueOf throw, which is caught and turned into
     * null, so nothing is selected; either way the name is then dropped, so a later view setup
     * does not repeat it.
     */
    private fun navigateToIfNeeded() {
        argsMenuItem?.let { name ->
            try {
                MenuTab.valueOf(name)
            } catch(e: Exception) {
                null
            }?.let { menuItem ->
                presenter.onMenuTabSelected(menuItem)
            }
        }
        argsMenuItem = null
    }

    override fun setData(data: List<ListItem>) {
        adapter.setItems(data)
    }

    override fun setSelectedTab(item: MenuTab) {
        // The whole list is rebound because row highlighting depends on the delegate's
        // selectedTab, not on the items themselves.
        menuItemAdapterDelegate.selectedTab = item
        adapter.notifyDataSetChanged()
    }

    override fun handleBackPress(): Boolean {
        return when {
            // On anything but a phone the press goes only to the fragment in menuItemsContainer;
            // if that is not a BaseRouter, the press is reported as unhandled.
            DisplayUtils.isPhone(context) -> super.handleBackPress()
            else -> {
                val fragment = childFragmentManager.findFragmentById(R.id.menuItemsContainer)
                if (fragment is BaseRouter) {
                    fragment.handleBackPress()
                } else {
                    false
                }
            }
        }
    }

    override fun onDestroy() {
        // Clears the menu component created in onAttach before the base teardown runs.
        SkyDocApp.clearMenuComponent()
        super.onDestroy()
    }
}
