/*
 * Shows a PDF file in a dialog fragment with a toolbar and a bottom sheet, acting as the view for
 * PdfPresenter. onAttach takes the PdfParams argument, builds the PDF component and injects the
 * presenter, which Moxy then receives through providePresenter; onDestroy clears that component.
 * Toolbar clicks, page changes, load errors and the sheet reaching half-expanded go to the
 * presenter. The presenter sets the title, the loaded file, the current page and the bookmark icon
 * through the PdfView methods.
 */
package com.norvino.skydoc.modules.pdf

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.norvino.skydoc.R
import com.norvino.skydoc.application.SkyDocApp
import com.norvino.skydoc.base.BaseDialogFragment
import com.norvino.skydoc.dagger.documents.pdf.PdfModule
import com.norvino.skydoc.dagger.utils.DisplayUtils
import com.norvino.skydoc.extensions.android.setVisibleOrGone
import com.norvino.skydoc.ui.custom.CustomBottomSheetBehavior

import java.io.File

import javax.inject.Inject

class PdfFragment : BaseDialogFragment(), PdfView {

    @InjectPresenter
    @Inject
    lateinit var presenter: PdfPresenter

    @BindView(R.id.bottomSheet)
    @JvmField
    var bottomSheetView: View? = null

    @BindView(R.id.pdfView)
    lateinit var pdfView: PDFView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    var bottomSheetBehavior: CustomBottomSheetBehavior<View>? = null
        private set
    var bookmarkMenuItem: MenuItem? = null

    @ProvidePresenter
    internal fun providePresenter(): PdfPresenter {
        return presenter
    }

    override fun onAttach(context: Context) {
        // Missing arguments fail at once with IllegalArgumentException, because the PdfModule
        // cannot be built without params.
        val params = arguments?.getParcelable<PdfParams>(PdfParams.TAG) ?:
                throw IllegalArgumentException()
        // Injection runs before super.onAttach so the lateinit presenter is already set whenever
        // providePresenter is called.
        SkyDocApp.addPdfComponent(PdfModule(this, params)).inject(this)
        super.onAttach(context)
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        setupToolbar()

        // Without a bottomSheet view the behavior stays null, and every later use of it is skipped
        // by the safe calls.
        bottomSheetBehavior = bottomSheetView?.let {
            CustomBottomSheetBehavior.from(it).apply {
                // 120 dp is converted to pixels for the current display density.
                peekHeight = DisplayUtils.convertDpToPx(120F)
                isHideable = true
                // Half-expanded is also the state handleBackPress sets and the callback reacts to.
                state = BottomSheetBehavior.STATE_HALF_EXPANDED
                addBottomSheetCallback(bottomSheetCallback)
            }
        }
    }

    private fun setupToolbar() {
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            setNavigationOnClickListener { onBackPressed() }
            inflateMenu(R.menu.menu_pdf_fragment)
            bookmarkMenuItem = menu.findItem(R.id.bookmark)
            setOnMenuItemClickListener { onMenuItemSelected(it) }
        }
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bookmark -> presenter.onBookmarkClick(pdfView.currentPage)
            R.id.info -> pdfView.tableOfContents.let { presenter.onPdfInfoClick(it) }
        }
        // Returns true for every item, so the toolbar treats any click as handled, even ids not
        // matched above.
        return true
    }

    override fun setTitleToolbar(title: String) {
        toolbar.title = title
    }

    override fun show(file: File) {
        // Starts at page 0, snaps and flings one page at a time, and fits pages to the view width.
        // The progress bar is hidden on both load and error, and each page change reports the new
        // index to the presenter.
        pdfView.fromFile(file)
                .defaultPage(0)
                .pageSnap(true)
                .autoSpacing(true)
                .pageFling(true)
                .enableDoubletap(false)
                .pageFitPolicy(FitPolicy.WIDTH)
                .spacing(PAGES_SPACING)
                .scrollHandle(DefaultScrollHandle(context))
                .onLoad { progressBar.setVisibleOrGone(false) }
                .onPageChange { page, _ -> presenter.onPageChange(page) }
                .onError {
                    progressBar.setVisibleOrGone(false)
                    presenter.onErrorShowPdf() }
                .load()
    }

    override fun jumpToPage(page: Int) {
        // Passing false jumps without animation.
        pdfView.jumpTo(page, false)
    }

    override fun setBookmarkState(isSaved: Boolean) {
        val iconId = when (isSaved) {
            true -> R.drawable.ic_selected_bookmark
            false -> R.drawable.ic_unselected_bookmark
        }

        // Does nothing if the toolbar menu had no bookmark item.
        bookmarkMenuItem?.setIcon(iconId)
    }

    override fun handleBackPress(): Boolean {
        // Back first returns the sheet to half-expanded, which the callback turns into closing the
        // info dialog.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // The base class still decides the back event, so resetting the sheet does not consume it.
        return super.handleBackPress()
    }

    override fun fragmentLayout(): Int {
        return R.layout.fragment_pdf_file
    }

    /**
     * Set up when the fragment is constructed, so it already exists when setupView registers it.
     */
    private val bottomSheetCallback: CustomBottomSheetBehavior.BottomSheetCallback = object : CustomBottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Skipped once the fragment state is saved, so the presenter is not told to close the
            // dialog after onSaveInstanceState.
            if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED && !isStateSaved) {
                presenter.closePdfInfoDialog()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    override fun onDestroy() {
        // Removes the callback and clears the component, undoing what setupView and onAttach set
        // up.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        SkyDocApp.clearPdfComponent()
        super.onDestroy()
    }

    companion object {
        private const val PAGES_SPACING = 12
    }
}
