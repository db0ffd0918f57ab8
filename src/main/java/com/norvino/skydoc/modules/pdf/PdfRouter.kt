/*
 * Opens and closes the PDF info screen, all under the one tag PDF_INFO. showPdfInfoDialog packs
 * the directory, document, chapter tree and page listener into a PdfInfoParams bundle. On phones
 * it puts PdfInfoFragment into the bottomSheet container on the back stack, and on other devices
 * it shows the fragment as a dialog. closePdfInfoDialog hands that same tag to
 * popBackStackInclusive.
 */
package com.norvino.skydoc.modules.pdf

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.norvino.skydoc.R
import com.norvino.skydoc.dagger.utils.DisplayUtils
import com.norvino.skydoc.extensions.android.popBackStackInclusive
import com.norvino.skydoc.extensions.android.isFragmentShowing
import com.norvino.skydoc.extensions.android.showDialogFragment
import com.norvino.skydoc.modules.pdf.info.PdfChapter
import com.norvino.skydoc.modules.pdf.info.PdfInfoFragment
import com.norvino.skydoc.modules.pdf.info.PdfInfoParams

class PdfRouter(
    private val context: Context,
    private val fragmentManager: FragmentManager
) {

    fun showPdfInfoDialog(
        pdfParams: PdfParams,
        pdfChapters: List<PdfChapter>,
        onPageSelected: Parcelable
    ) {
        // A request made while the tagged fragment is already showing is ignored, so repeated
        // clicks do not stack copies.
        if (fragmentManager.isFragmentShowing(PDF_INFO)) return

        val argsBundle = Bundle()
        val pdfInfoParams =
            PdfInfoParams(pdfParams.dir, pdfParams.docFile, pdfChapters, onPageSelected)
        // The key must match the one the info fragment reads its arguments with.
        argsBundle.putParcelable(PdfInfoParams.TAG, pdfInfoParams)

        when {
            // Only phones get the bottom sheet; every other device gets the dialog form.
            DisplayUtils.isPhone(context) -> showInfoOnPhone(argsBundle)
            else -> showInfoOnTablet(argsBundle)
        }
    }

    private fun showInfoOnPhone(args: Bundle) {
        val infoFragment =
            Fragment.instantiate(
                context,
                PdfInfoFragment::class.java.name,
                args
            )
        // The back stack entry is named with the same tag that closePdfInfoDialog passes.
        // commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
        // state.
        fragmentManager.beginTransaction()
            .replace(R.id.bottomSheet, infoFragment, PDF_INFO)
            .addToBackStack(PDF_INFO)
            .commitAllowingStateLoss()
    }

    private fun showInfoOnTablet(args: Bundle) {
        fragmentManager.showDialogFragment(
            context,
            PdfInfoFragment::class.java.name,
            PDF_INFO,
            args
        )
    }


    fun closePdfInfoDialog() {
        fragmentManager.popBackStackInclusive(PDF_INFO)
    }

    companion object {
        /**
         * One tag serves the fragment, its back stack entry and the showing check.
         */
        private const val PDF_INFO = "pdf_info"
    }


}
