/*
 * Placeholder row shown as a shimmering text field. bind2 hides the icon and subtitle and applies
 * the divider visibility given to the constructor.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells

import android.view.View
import cells.BindingCell
import app.ui.binding7.ShimmerInputBinding
import ru.pellalor.nova.components.readonly.DesignTextInputShimmerField
import ru.melrano.investor.R

class IboCancelOrderInfoFieldShimmerCell(
    val dividerVisibility: Int
) : BindingCell<ShimmerInputBinding>(0) {
    override val layoutId: Int = R.layout.ibo_cancel_order_info_field_shimmer

    override fun createBinding(view: View): ShimmerInputBinding {
        if (view == null) throw NullPointerException("rootView")
        return ShimmerInputBinding(view as DesignTextInputShimmerField)
    }

    override fun bind2(binding: ShimmerInputBinding, position: Int) {
        binding.rootView.run {
            setIconVisibility(View.GONE)
            setSubtitleVisibility(View.GONE)
            // dividerVisibility takes a View visibility constant such as View.VISIBLE or View.GONE
            // and is passed straight through.
            setDividerVisibility(dividerVisibility)
        }
    }
}
