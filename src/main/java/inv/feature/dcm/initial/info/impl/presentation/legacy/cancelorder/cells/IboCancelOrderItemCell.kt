package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells

import android.view.View
import androidx.annotation.LayoutRes
import app.cells.BindableItem
import app.ui.binding7.ReadonlyInputBinding
import ru.pellalor.nova.components.readonly.DesignTextInputReadonlyField
import ru.melrano.investor.R

class IboCancelOrderItemCell(
    private val name: String,
    private val value: String,
    private val tooltip: String,
    private val isDividerVisible: Boolean
) : BindableItem<ReadonlyInputBinding>(0) {

    @LayoutRes
    private val layoutId: Int = R.layout.legacy_ibo_cancel_order_item

    override val layoutRes: Int get() = layoutId

    override fun createBinding(view: View): ReadonlyInputBinding {
        return ReadonlyInputBinding(view as DesignTextInputReadonlyField)
    }

    override fun bind(binding: ReadonlyInputBinding, position: Int) {
        with(binding.input) {
            setHintText(name)
            setTitleText(value)
            // An empty tooltip skips the call, so the subtitle keeps whatever text the reused view
            // already holds.
            if (tooltip.isNotEmpty()) setSubtitleText(tooltip)
            // GONE rather than INVISIBLE, so a hidden divider takes no space.
            setDividerVisibility(
                if (isDividerVisible) View.VISIBLE else View.GONE
            )
        }
    }
}
