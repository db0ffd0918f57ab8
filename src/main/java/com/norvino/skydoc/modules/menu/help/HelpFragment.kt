/*
 * Shows the help screen: the state of the user manual download, plus support phone and email
 * actions. Dagger injects the presenter in onAttach, and providePresenter hands that instance to
 * Moxy. The presenter then drives the screen through the HelpView calls: the three file states,
 * download progress and openManual. The component added in onAttach is cleared in onDestroy.
 */
package com.norvino.skydoc.modules.menu.help

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.FileProvider

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnLongClick

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.norvino.skydoc.R
import com.norvino.skydoc.application.SkyDocApp
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.installmanagers.tasks.TaskStatus
import com.norvino.skydoc.modules.menu.MenuItemFragment

import java.io.File

import javax.inject.Inject

class HelpFragment : MenuItemFragment(), HelpView {
    /**
     * Dagger fills this in onAttach. Moxy's binder then assigns the presenter it holds, which on
     * first creation is the one returned by providePresenter.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: HelpPresenter

    @BindView(R.id.state)
    lateinit var state: TextView

    @BindView(R.id.downloadButton)
    lateinit var downloadButton: ImageView

    @BindView(R.id.progress)
    lateinit var progressBar: ProgressBar

    @OnClick(R.id.user_guide_item)
    internal fun onUserGuidItemClick() {
        // The presenter decides whether the click opens the manual, downloads it, or shows a
        // toast.
        presenter.onItemClick()
    }

    @OnClick(R.id.phone)
    internal fun onPhoneClick(phoneTextView: TextView) {
        // ACTION_DIAL only opens the dialer with the number prefilled. The number is taken from
        // the text currently shown in the view.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + phoneTextView.text)
        startActivity(Intent.createChooser(intent, getString(R.string.call_to_support_team)))
    }

    @OnLongClick(R.id.phone)
    internal fun onPhoneLongClick(phoneTextView: TextView) {
        copyToClipboard(phoneTextView.text)
    }

    @OnClick(R.id.email)
    internal fun onEmailClick(emailTextView: TextView) {
        // The address comes from the view's text, and the subject is a fixed string.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailTextView.text))
        intent.putExtra(Intent.EXTRA_SUBJECT, "SkyDoc Android (1.0.1)")
        startActivity(Intent.createChooser(intent, getString(R.string.email_to_support_team)))
    }

    @OnLongClick(R.id.email)
    internal fun onEmailLongClick(emailTextView: TextView) {
        copyToClipboard(emailTextView.text)
    }

    @ProvidePresenter
    internal fun providePresenter(): HelpPresenter {
        return presenter
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so presenter is set before any later lifecycle step
        // asks for it.
        SkyDocApp.addHelpComponent().inject(this)
        super.onAttach(context)
    }

    /**
     * Each state method clears the listener and clickability. Otherwise the cancel listener set by
     * updateDownloadProgress would stay active after the download ends.
     */
    override fun setDefaultState() {
        state.setText(R.string.state_not_downloaded)
        downloadButton.setImageResource(R.drawable.ic_file_download_black_24dp)
        downloadButton.visibility = View.VISIBLE
        downloadButton.setOnClickListener(null)
        downloadButton.isClickable = false
        progressBar.visibility = View.INVISIBLE
    }

    override fun setExistState() {
        state.setText(R.string.last_version_file)
        // The manual is current, so there is nothing to download and the button is hidden.
        downloadButton.visibility = View.INVISIBLE
        downloadButton.setOnClickListener(null)
        downloadButton.isClickable = false
        progressBar.visibility = View.INVISIBLE
    }

    override fun setHasUpdateState() {
        state.setText(R.string.state_has_updates)
        downloadButton.visibility = View.VISIBLE
        downloadButton.setImageResource(R.drawable.ic_replay_white_24dp)
        downloadButton.setOnClickListener(null)
        downloadButton.isClickable = false
        progressBar.visibility = View.INVISIBLE
    }

    /**
     * While a task runs, the button becomes a cancel button. For IN_PROGRESS at 42 percent, the
     * text reads "Загрузка... 42%" and the bar shows 42. Any other status leaves the text and bar
     * as they were.
     */
    override fun updateDownloadProgress(task: ObservableTask.State) {
        downloadButton.visibility = View.VISIBLE
        downloadButton.setImageResource(R.drawable.ic_close_black_24dp)
        downloadButton.setOnClickListener { presenter.onCancelClick() }
        downloadButton.isClickable = true
        progressBar.visibility = View.VISIBLE
        if (task.status == TaskStatus.WAITING) {
            state.setText(R.string.downloads_prepere)
            // WAITING shows an indeterminate bar. The progress is reset to 0 so the determinate
            // bar starts empty once progress arrives.
            progressBar.progress = 0
            progressBar.isIndeterminate = true
        } else if (task.status == TaskStatus.IN_PROGRESS) {
            val percents = task.progress.percents
            state.text = "Загрузка... $percents%"
            progressBar.isIndeterminate = false
            progressBar.progress = percents
        }
    }

    private fun copyToClipboard(text: CharSequence?) {
        // If the text is null, nothing is copied and no toast is shown.
        if (text == null) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        showToast(R.string.text_copied_to_clipboard)
    }

    override fun openManual(path: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri: Uri

        try {
            // The authority must match a FileProvider declared for the app. getUriForFile throws
            // if the file lies outside that provider's configured paths, and the toast below
            // covers that case.
            uri = FileProvider.getUriForFile(context,
                    "com.norvino.skydoc.provider",
                    path)
        } catch (e: Exception) {
            showToast(R.string.error_open_file)
            return
        }

        intent.data = uri
        // Grants the chosen viewer app read access to the content URI; without it the viewer could
        // not open the file.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(Intent.createChooser(intent, getString(R.string.open_file)))
    }

    override fun onDestroy() {
        // Releases the help component that onAttach added.
        SkyDocApp.clearHelpComponent()
        super.onDestroy()
    }

    override fun fragmentLayout(): Int {
        return R.layout.fragment_help
    }

    override fun getTitle(): Int {
        return R.string.menu_item_help
    }
}
