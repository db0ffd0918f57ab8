/*
 * Documents tab host: starts with DocumentsFragment, restarts it when arguments are pending and
 * opens PDFs over it in the same container.
 */
package com.norvino.skydoc.modules.main.routing.delegate

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.norvino.skydoc.R
import com.norvino.skydoc.models.documents.DocFile
import com.norvino.skydoc.modules.documents.DocumentsFragment
import com.norvino.skydoc.modules.pdf.PdfFragment
import com.norvino.skydoc.modules.pdf.PdfParams
import java.io.File

class DocumentsHostFragment : BaseHostFragment() {

    override fun firstFragment(): Fragment = DocumentsFragment()

    /**
     * Non-empty host arguments, such as those merged in by MainRouterImpl, replace whatever the
     * container holds with a fresh DocumentsFragment carrying a copy; clearing them afterwards
     * stops a later view re-creation from replacing it again.
     */
    override fun attachFragment() {
        val args = arguments
        if (args != null && !args.isEmpty) {
            val fragment = firstFragment()
            val tag = fragment::class.java.name
            fragment.arguments = Bundle().apply { putAll(args) }
            childFragmentManager
                .beginTransaction()
                .replace(R.id.rootContainer, fragment, tag)
                .commit()
            args.clear()
            return
        }
        super.attachFragment()
    }

    fun openPdfFragment(docFile: DocFile, dir: File) {
        val tag = PdfFragment::class.java.name
        val pending = Bundle().apply {
            putParcelable(PdfParams.TAG, PdfParams(dir, docFile))
        }
        // Only a PDF opened over a non-PDF screen adds a back stack entry; a PDF opened while one
        // is shown replaces it without a new entry.
        val shouldAddToBackstack = (childFragmentManager.findFragmentById(R.id.rootContainer) !is PdfFragment)
        childFragmentManager
            .beginTransaction()
            .replace(R.id.rootContainer, PdfFragment().also { it.arguments = pending }, tag)
            .also { if (shouldAddToBackstack) it.addToBackStack(null) }
            .commit()
    }

}
