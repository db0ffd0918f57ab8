package com.norvino.skydoc.modules.menu.about

import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.norvino.skydoc.BuildConfig
import com.norvino.skydoc.R
import com.norvino.skydoc.modules.menu.MenuItemFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class AboutFragment : MenuItemFragment() {

    @BindView(R.id.build_version)
    lateinit var buildVersion: TextView
    @BindView(R.id.build_date)
    lateinit var buildDate: TextView
    @BindView(R.id.copyright)
    lateinit var copyright: TextView

    /**
     * Formats dates as two-digit day, two-digit month and four-digit year joined by dots, using
     * the device's default locale.
     */
    private val dateFormatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    override fun fragmentLayout(): Int = R.layout.fragment_about

    override fun getTitle(): Int = R.string.menu_item_about

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        setupBuildVersion()
        setupBuildDate()
        setupCopyright()
    }

    private fun setupBuildVersion() {
        buildVersion.text = "1.0.1"
    }

    private fun setupBuildDate() {
        // The date comes from a value recorded in the generated BuildConfig, so it shows when the
        // app was built rather than the current date.
        buildDate.text = dateFormatter.format(BuildConfig.buildTime)
    }

    private fun setupCopyright() {
        val year = GregorianCalendar.getInstance()[Calendar.YEAR]
        copyright.text = getString(R.string.version_copyright, year)
    }
}
