/*
 * A loading placeholder row built from a DesignTextInputShimmerField. Its icon and subtitle are
 * hidden, and its divider visibility is set from the constructor. Two cells match when their
 * divider visibility is equal.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View

import app.cells.BindableItem

import databinding.IpoCancelOrderInfoFieldShimmerBinding

import ru.pellalor.nova.components.readonly.DesignTextInputShimmerField
import ru.melrano.investor.R

class IpoCancelOrderInfoFieldShimmerCell(
    private val dividerVisibility: Int = View.VISIBLE
) : BindableItem<IpoCancelOrderInfoFieldShimmerBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_cancel_order_info_field_shimmer

    override fun createBinding(view: View): IpoCancelOrderInfoFieldShimmerBinding {
        val field = view as DesignTextInputShimmerField
        val binding = IpoCancelOrderInfoFieldShimmerBinding(field)

        return binding
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as IpoCancelOrderInfoFieldShimmerCell

        if (dividerVisibility != other.dividerVisibility) return false

        return true
    }

    override fun bind2(viewBinding: IpoCancelOrderInfoFieldShimmerBinding, position: Int) {
        viewBinding.apply {
            field.apply {
                // The icon and subtitle are hidden on every bind, so a reused view never shows
                // them, whatever the layout declares.
                setIconVisibility(View.GONE)
                setSubtitleVisibility(View.GONE)
                setDividerVisibility(this@IpoCancelOrderInfoFieldShimmerCell.dividerVisibility)
            }
        }
    }
}
