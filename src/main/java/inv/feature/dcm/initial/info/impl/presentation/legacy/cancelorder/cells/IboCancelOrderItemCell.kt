/*
 * Shows one read-only row of a cancel order. The name appears as the hint, the value as the title
 * and the tooltip as the subtitle, with an optional divider below the row.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells

import android.view.View
import androidx.annotation.LayoutRes
import cells.BindingCell
import app.ui.binding7.ReadonlyInputBinding
import ru.pellalor.nova.components.readonly.DesignTextInputReadonlyField
import ru.melrano.investor.R

class IboCancelOrderItemCell(
    private val name: String,
    private val value: String,
    private val tooltip: String,
    private val isDividerVisible: Boolean
) : BindingCell<ReadonlyInputBinding>(0) {

    @LayoutRes
    override val layoutId: Int = R.layout.legacy_ibo_cancel_order_item

    override fun createBinding(view: View): ReadonlyInputBinding {
        return ReadonlyInputBinding(view as DesignTextInputReadonlyField)
    }

    override fun bind2(binding: ReadonlyInputBinding, position: Int) {
        with(binding.rootView) {
            setHintText(name)
            setTitleText(value)
            // The subtitle is always set, so an empty tooltip clears whatever text the reused view
            // already holds.
            setSubtitleText(this@IboCancelOrderItemCell.tooltip)
            setDividerVisibility(
                if (isDividerVisible) View.VISIBLE else View.GONE
            )
        }
    }
}
