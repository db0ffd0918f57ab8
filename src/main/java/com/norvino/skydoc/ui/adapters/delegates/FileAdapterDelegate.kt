/*
 * Shows document file rows in a list, with each row switching between a resting look and a live
 * download look. bind fills title, size and period, then looks up the file's uuid in taskStates.
 * If a task stream is there, the row shows progress, percent and cancel and subscribes to that
 * stream. Otherwise, or once the stream ends, setDefaultState restores size and period and picks
 * an icon and colours from itemViewResourcesMap through FileState. Row and cancel clicks go to the
 * two constructor callbacks with the row's adapter position.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.format.Formatter
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import butterknife.BindView

import com.norvino.skydoc.R
import com.norvino.skydoc.extensions.android.setVisible
import com.norvino.skydoc.extensions.android.setVisibleOrGone
import com.norvino.skydoc.extensions.rx.observeOnMainThread
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.installmanagers.tasks.TaskStatus
import com.norvino.skydoc.models.documents.ui.DocFileUi
import com.norvino.skydoc.ui.adapters.base.BaseAdapterDelegate
import com.norvino.skydoc.ui.adapters.base.BaseViewHolder

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class FileAdapterDelegate(private val onClickListener: (Int, DocFileUi) -> Unit,
                          private val onCancelClickListener: (Int, String) -> Unit) : BaseAdapterDelegate<DocFileUi>() {

    /**
     * Each triple holds the icon drawable, then the size text colour, then the period text colour.
     */
    private val itemViewResourcesMap = mapOf<FileState, Triple<Int, Int, Int>>(
            Pair(FileState.ACTUAL, Triple(R.drawable.ic_file_pdf, R.color.textColorPrimary, R.color.colorActualAccent)),
            Pair(FileState.EXPIRED, Triple(R.drawable.ic_file_pdf, R.color.textColorPrimary, R.color.colorAlertAccent)),
            Pair(FileState.DEFAULT, Triple(R.drawable.ic_download_file, R.color.textColorSecondary, R.color.textColorSecondary))
    )

    /**
     * This is keyed by docFile uuid and read only in bind, so a new map reaches a row only when
     * that row is bound again.
     */
    var taskStates: Map<String, Observable<ObservableTask.State>> = emptyMap()

    override fun isForViewType(item: Any) = item is DocFileUi

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(parent, R.layout.item_document_file)

    inner class ViewHolder(parent: ViewGroup, layoutRes: Int) : BaseViewHolder<DocFileUi>(parent, layoutRes) {
        private var disposable: Disposable? = null
        private var progressAnimator: Animator? = null

        @BindView(R.id.icon)
        lateinit var icon: ImageView
        @BindView(R.id.title)
        lateinit var title: TextView
        @BindView(R.id.size)
        lateinit var size: TextView
        @BindView(R.id.period)
        lateinit var period: TextView
        @BindView(R.id.progressBar)
        lateinit var progressBar: ProgressBar
        @BindView(R.id.percent)
        lateinit var percent: TextView
        @BindView(R.id.cancel)
        lateinit var cancel: ImageView

        // Stops the animation and the subscription when the row leaves the window, so nothing
        // updates it while detached. The next bind subscribes again.
        override fun onViewDetachedFromWindow() {
            progressAnimator?.cancel()
            disposable?.dispose()
        }

        override fun bind(item: DocFileUi) {
            // Holders are reused, so the previous item's animation and stream must stop first.
            // Otherwise its updates or its terminate callback would redraw this row with another
            // file's state.
            progressAnimator?.cancel()
            disposable?.dispose()

            title.text = item.title
            size.text = Formatter.formatShortFileSize(context, item.size)
            period.text = item.period

            taskStates[item.docFile.uuid]?.let {
                setDownloadState(it, item)
            } ?: run {
                setDefaultState(item)
            }

            // adapterPosition is read when the click happens, not at bind time, so it follows
            // later moves of the row.
            itemView.setOnClickListener { onClickListener.invoke(adapterPosition, item) }
        }

        private fun setDownloadState(taskStateObs: Observable<ObservableTask.State>, file: DocFileUi) {
            size.setVisibleOrGone(false)
            period.setVisibleOrGone(false)
            progressBar.setVisibleOrGone(true)
            percent.setVisibleOrGone(true)
            cancel.setVisibleOrGone(true)

            // The cancel callback gets file.uuid, while the stream lookup in bind used
            // item.docFile.uuid.
            cancel.setOnClickListener { onCancelClickListener.invoke(adapterPosition, file.uuid) }
            cancel.isClickable = true

            // throttleFirst passes only the first state in each 500 ms window, so intermediate
            // states are dropped. The filter then ignores every status except in progress and
            // waiting. On completion or error, doOnTerminate runs setDefaultState first; an error
            // then also shows the toast.
            disposable = taskStateObs
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .observeOnMainThread()
                    .filter { it.status == TaskStatus.IN_PROGRESS || it.status == TaskStatus.WAITING }
                    .doOnTerminate { setDefaultState(file) }
                    .subscribe({ updateDownloadProgress(it) }, { showDownloadError() })
        }

        fun updateDownloadProgress(taskState: ObservableTask.State) {
            // Cancelling first means each new animation starts from the bar's current progress,
            // not from a value an older animation was still moving toward.
            progressAnimator?.cancel()
            if (taskState.status == TaskStatus.IN_PROGRESS) {
                val progress = taskState.progress

                progressBar.isIndeterminate = false
                // Progress bar works in kilobytes
                progressBar.max = (progress.total / 1024).toInt()
                val currentValue = (progress.current / 1024).toInt()

                // Animates the progress property from its present value to currentValue over 300
                // ms, slowing near the end.
                progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", currentValue).apply {
                    interpolator = DecelerateInterpolator()
                    duration = 300
                    start()
                }
                percent.text = "${progress.percents}%"

            } else if (taskState.status == TaskStatus.WAITING) {
                // Waiting shows an indeterminate bar and leaves max as it was.
                progressBar.isIndeterminate = true
                percent.text = "${taskState.progress.percents}%"
            }
        }

        fun showDownloadError() {
            Toast.makeText(context, R.string.error_load_data_from_server, Toast.LENGTH_LONG).show()
        }

        fun setDefaultState(file: DocFileUi) {
            progressBar.setVisible(false)
            percent.setVisibleOrGone(false)

            // Clearing the listener keeps a reused row from cancelling a task it no longer shows.
            cancel.setOnClickListener(null)
            cancel.isClickable = false
            cancel.setVisibleOrGone(false)

            size.setVisibleOrGone(true)
            period.setVisibleOrGone(true)

            // A file that exists gets the actual or expired look from isExpired; any other file
            // gets the download icon and secondary colours.
            if (file.isExist) {
                setDownloadedState(file)
            } else {
                applyItemViewResources(FileState.DEFAULT)
            }
        }

        private fun setDownloadedState(file: DocFileUi) {
            if (file.isExpired) {
                applyItemViewResources(FileState.EXPIRED)
            } else {
                applyItemViewResources(FileState.ACTUAL)
            }
        }

        private fun applyItemViewResources(state: FileState) {
            // The map holds all three FileState values, so the lookup always finds a triple.
            itemViewResourcesMap[state]?.let { (iconRes, sizeColorRes, periodColorRes) ->
                icon.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
                size.setTextColor(ContextCompat.getColor(context, sizeColorRes))
                period.setTextColor(ContextCompat.getColor(context, periodColorRes))
            }
        }
    }

    private enum class FileState {
        ACTUAL,
        EXPIRED,
        DEFAULT
    }

}
