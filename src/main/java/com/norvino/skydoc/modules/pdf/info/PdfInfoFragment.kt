/*
 * Side panel that shows a PDF's chapters and bookmarks under two tabs by swapping child fragments
 * inside one container. init stores the PdfInfoParams, and the show methods need it, so init must
 * run before them. setupView wires the close control and the tabs, adjusts the parent's bottom
 * sheet when one exists, and then opens chapters. Each tab switch detaches the current child and
 * either reattaches or creates the other, so each child is created once.
 */
package com.norvino.skydoc.modules.pdf.info

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import butterknife.BindView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.norvino.skydoc.R
import com.norvino.skydoc.dagger.utils.DisplayUtils
import com.norvino.skydoc.extensions.android.setVisibleOrGone
import com.norvino.skydoc.modules.pdf.PdfFragment
import com.norvino.skydoc.modules.pdf.info.bookmarks.BookmarksFragment
import com.norvino.skydoc.modules.pdf.info.bookmarks.BookmarksParams
import com.norvino.skydoc.modules.pdf.info.chapters.ChaptersParams
import com.norvino.skydoc.modules.pdf.info.chapters.PdfChaptersFragment
import com.norvino.skydoc.ui.custom.CustomBottomSheetBehavior
import com.norvino.skydoc.ui.dialogs.SidePanelFragment

class PdfInfoFragment : SidePanelFragment() {

    @BindView(R.id.toolbarTabs)
    lateinit var toolbarTabs: TabLayout
    @BindView(R.id.pdfInfoContainer)
    lateinit var pdfInfoContainer: FrameLayout
    @BindView(R.id.close)
    lateinit var close: ImageView
    @BindView(R.id.dragHandler)
    lateinit var dragHandler: View

    lateinit var params: PdfInfoParams
    override fun fragmentLayout() = R.layout.pdf_info_layout


    override fun init(arguments: Bundle) {
        // A Bundle without PdfInfoParams under TAG fails here, rather than leaving params
        // uninitialized.
        params = arguments.getParcelable(PdfInfoParams.TAG) ?: throw NullPointerException()
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        setupCloseButton()
        setupTabLayout()
        setupBottomSheetIfNeeded()
        // Opens chapters as the initial content, which matches tab position 0.
        showChaptersFragment()
    }

    private fun setupCloseButton() {
        // On phones, a drag handle replaces the close icon and the icon's listener is cleared.
        // Elsewhere the icon is shown and calls onBackPressed.
        if (DisplayUtils.isPhone(context)) {
            dragHandler.setVisibleOrGone(true)
            close.setVisibleOrGone(false)
            close.setOnClickListener(null)
        } else {
            dragHandler.setVisibleOrGone(false)
            close.setVisibleOrGone(true)
            close.setOnClickListener { onBackPressed() }
        }
    }

    private fun setupTabLayout() {
        val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 maps to chapters and position 1 to bookmarks; other positions are
                // ignored. Reselecting a tab does nothing, so its child is not swapped again.
                when (tab.position) {
                    0 -> showChaptersFragment()
                    1 -> showBookmarksFragment()
                }
            }
        }
        toolbarTabs.addOnTabSelectedListener(onTabSelectedListener)
    }

    private fun setupBottomSheetIfNeeded() {
        val bottomSheetView = getBottomSheetView()
        val bottomSheetBehavior = getBottomSheetBehavior()
        // Applies only when the parent is a PdfFragment that exposes both the sheet view and its
        // behavior; otherwise the sheet is left unchanged.
        if (bottomSheetView != null && bottomSheetBehavior != null)
            setupBottomSheet(bottomSheetView, bottomSheetBehavior)
    }

    private fun setupBottomSheet(bottomSheetView: View, bottomBehavior: CustomBottomSheetBehavior<View>) {
        // The layout params are assigned back after the height is edited, so that the view picks
        // up the new height.
        val layoutParams = bottomSheetView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheetView.layoutParams = layoutParams
        bottomBehavior.isSkipCollapsed= true
        bottomBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun showChaptersFragment() {
        val bundle = Bundle()
        // The bundle only matters the first time, because a reattached child keeps its original
        // arguments.
        bundle.putParcelable(ChaptersParams.TAG, ChaptersParams(
                params.pdfChapters, params.listener
        ))
        navigateTo(PdfChaptersFragment::class.java, bundle)
    }

    private fun showBookmarksFragment() {
        val bundle = Bundle()
        bundle.putParcelable(BookmarksParams.TAG, BookmarksParams(
                params.dir, params.docFile, params.listener
        ))
        navigateTo(BookmarksFragment::class.java, bundle)
    }

    // Reuses a previously added fragment of the same class (tagged by class name) instead of creating a new one
    private fun <T: Fragment> navigateTo(fragmentClass: Class<T>, args: Bundle?) {
        // The detach, the lookup and the add-or-attach all go into one transaction, so the swap
        // commits as one step. A detached fragment stays in the manager under its class-name tag,
        // which lets findFragmentByTag return it later. args are used only when a new instance is
        // created.
        val ft = childFragmentManager.beginTransaction()
        val detached = detachCurrent(ft)

        var fragment = childFragmentManager.findFragmentByTag(fragmentClass.name)
        if (fragment == null){
            fragment = instantiate(context, fragmentClass.name, args)
            ft.add(R.id.pdfInfoContainer, fragment, fragmentClass.name)
        }
        else {
            ft.attach(fragment)
        }

        // The open transition is set only when a child was replaced, so the first child gets no
        // transition.
        if (detached) ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

        ft.commit()
    }

    private fun detachCurrent(ft: FragmentTransaction) : Boolean {
        // Returns true when a child occupies the container and has been queued for detaching.
        // Returns false when the container is empty, as on the first navigateTo call.
        val currentFragment = childFragmentManager.findFragmentById(R.id.pdfInfoContainer)
        return if (currentFragment != null) {
            ft.detach(currentFragment)
            true
        } else false
    }

    private fun getBottomSheetView(): View? {
        // Returns null when the parent is not a PdfFragment, which makes the bottom sheet setup a
        // no-op.
        return (parentFragment as? PdfFragment)?.bottomSheetView
    }

    private fun getBottomSheetBehavior(): CustomBottomSheetBehavior<View>? {
        return (parentFragment as? PdfFragment)?.bottomSheetBehavior
    }
}
