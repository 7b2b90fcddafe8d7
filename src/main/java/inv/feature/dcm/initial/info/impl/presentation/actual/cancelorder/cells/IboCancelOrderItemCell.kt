/*
 * Read-only list row showing a labelled value. bind2 sets the hint from name, the value text, and
 * the subtitle from tooltip, locks the field read-only and toggles its divider.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells

import android.view.View
import cells.BindingCell
import app.ui.binding7.TextInputBaseBinding
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.melrano.investor.R

class IboCancelOrderItemCell(
    val name: String,
    val value: String,
    val tooltip: String,
    val isDividerVisible: Boolean
) : BindingCell<TextInputBaseBinding>(0) {
    override val layoutId: Int = R.layout.ibo_cancel_order_item

    override fun createBinding(view: View): TextInputBaseBinding {
        if (view == null) throw NullPointerException("rootView")
        return TextInputBaseBinding(view as DesignTextInputBaseField)
    }

    override fun bind2(binding: TextInputBaseBinding, position: Int) {
        with(binding.rootView) {
            // The label is passed in as a CharSequenceProvider wrapping the plain string.
            setHintTextProvider(CharSequenceProvider(name))
            setValueText(value)
            // Read-only mode is reapplied on every bind, so the field stays non-editable whatever
            // state a reused view carried.
            setReadonly(true)
            setReadonlyDividerVisible(isDividerVisible)
            // The subtitle is always set, so an empty tooltip clears the one from a recycled row.
            setSubtitleText(this@IboCancelOrderItemCell.tooltip)
        }
    }
}
