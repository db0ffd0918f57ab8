/*
 * Shows each Device as a row with its model, its id and a delete button that passes the row's
 * device to the constructor callback. isForViewType claims every Device item, and
 * onCreateViewHolder inflates the item_remove_device layout. bind fills the text and rewires the
 * button for the current item. A tap elsewhere on the row shows a short toast hint with the tinted
 * delete icon drawn inline.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import com.norvino.skydoc.R
import com.norvino.skydoc.models.user.Device
import com.norvino.skydoc.ui.adapters.base.BaseAdapterDelegate
import com.norvino.skydoc.ui.adapters.base.BaseViewHolder
import java.util.regex.Pattern

class RemoveDeviceItemAdapterDelegate(
        val onDeleteButtonClick: (Device) -> Unit
) : BaseAdapterDelegate<Device>() {
    override fun isForViewType(item: Any): Boolean = item is Device

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<Device> =
            ViewHolder(R.layout.item_remove_device, parent)

    inner class ViewHolder(layout: Int, parent: ViewGroup) : BaseViewHolder<Device>(parent, layout) {
        @BindView(R.id.deleteButton)
        lateinit var deleteButton: ImageButton
        @BindView(R.id.deviceModel)
        lateinit var deviceModel: TextView
        @BindView(R.id.deviceId)
        lateinit var deviceId: TextView


        override fun bind(item: Device) {
            // The listener is replaced on every bind and captures the current item, so a recycled
            // holder always reports the device it now shows.
            deleteButton.setOnClickListener { onDeleteButtonClick.invoke(item) }
            deviceModel.text = item.model
            deviceId.text = item.deviceId
        }

        // The row tap doesn't depend on the bound item, so it is wired once when the holder is
        // created.
        init {
            // Shows a hint toast with the "icon" placeholder replaced by the tinted delete icon
            itemView.setOnClickListener { view ->
                val msg = view.resources.getString(R.string.tap_to_delete_device_hint)
                val sb = SpannableString(msg)
                // The first occurrence of the literal text "icon" in the hint marks where the
                // image goes.
                val iconMatcher = Pattern.compile("icon").matcher(sb)
                iconMatcher.find()
                val drawable = view.resources.getDrawable(R.drawable.ic_round_remove_circle_outline_24px)
                // SRC_IN keeps the icon's shape but paints it entirely in the alert accent colour.
                drawable.setColorFilter(view.resources.getColor(R.color.colorAlertAccent), PorterDuff.Mode.SRC_IN)
                // An ImageSpan draws its drawable within its bounds, so they are set to the
                // intrinsic size.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val span = ImageSpan(drawable)
                // The span covers exactly the matched characters. For a hint "Tap icon to delete",
                // characters 4 to 8 render as the drawable instead of the word.
                sb.setSpan(span, iconMatcher.start(), iconMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                Toast.makeText(view.context, sb, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
