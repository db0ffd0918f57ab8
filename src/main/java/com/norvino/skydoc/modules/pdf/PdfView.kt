/*
 * Declares the PDF screen's own commands. Each is marked AddToEndSingleStrategy, so only its
 * latest call is kept for replay; the toast and progress methods come from BaseView.
 */
package com.norvino.skydoc.modules.pdf

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.norvino.skydoc.base.BaseView
import java.io.File

interface PdfView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setTitleToolbar(title: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun show(file: File)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun jumpToPage(page: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setBookmarkState(isSaved: Boolean)

}
