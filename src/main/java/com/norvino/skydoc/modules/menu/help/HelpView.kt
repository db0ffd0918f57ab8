/*
 * Lists the help screen's view calls on top of BaseView. Only openManual declares a strategy,
 * one-shot, so a manual is opened once and never replayed on reattach.
 */
package com.norvino.skydoc.modules.menu.help

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.norvino.skydoc.base.BaseView
import com.norvino.skydoc.installmanagers.tasks.ObservableTask

import java.io.File

interface HelpView : BaseView{
    fun setDefaultState()
    fun setExistState()
    fun updateDownloadProgress(task: ObservableTask.State)
    fun setHasUpdateState()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openManual(path: File)
}
