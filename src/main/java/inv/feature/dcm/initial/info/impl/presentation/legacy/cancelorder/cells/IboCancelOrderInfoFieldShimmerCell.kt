/*
 * Draws a loading placeholder for a read-only info field. The icon and subtitle are always hidden,
 * and the divider takes the visibility given to the constructor.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells

import android.view.View
import androidx.annotation.LayoutRes
import cells.BindingCell
import app.ui.binding7.ShimmerInputAltBinding
import ru.pellalor.nova.components.readonly.DesignTextInputShimmerField
import ru.melrano.investor.R

/**
 * dividerVisibility is passed unchanged to the view, so it must be one of View's visibility
 * constants such as View.VISIBLE or View.GONE.
 */
class IboCancelOrderInfoFieldShimmerCell(private val dividerVisibility: Int) : BindingCell<ShimmerInputAltBinding>(0) {

    @LayoutRes
    override val layoutId: Int = R.layout.legacy_ibo_cancel_order_info_field_shimmer

    override fun createBinding(view: View): ShimmerInputAltBinding {
        return ShimmerInputAltBinding(view as DesignTextInputShimmerField)
    }

    override fun bind2(binding: ShimmerInputAltBinding, position: Int) {
        with(binding.rootView) {
            setIconVisibility(View.GONE)
            setSubtitleVisibility(View.GONE)
            // The qualified this reads the cell's field rather than any same-named member of the
            // view that is the receiver inside with.
            setDividerVisibility(this@IboCancelOrderInfoFieldShimmerCell.dividerVisibility)
        }
    }
}
