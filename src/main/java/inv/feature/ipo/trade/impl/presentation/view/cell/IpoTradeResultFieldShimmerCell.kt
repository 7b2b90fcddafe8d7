/*
 * A loading placeholder for a result row, with a left text block whose width comes from
 * leftTextLength and a divider that can be hidden.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.cells.BindableItem
import databinding.ResultFieldShimmerBinding
import inv.feature.ipo.info.impl.presentation.view.cell.LeftTextLength
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import androidx.viewbinding.ViewBinding

internal class IpoTradeResultFieldShimmerCell(
    private val leftTextLength: LeftTextLength,
    private val hasDivider: Boolean
) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_trade_cell_result_shimmer

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        (viewBinding as ResultFieldShimmerBinding).run {
            // SMALL selects the xmedium width dimension and LARGE selects the large one;
            // getDimension returns a float, and toInt drops its fraction to give a pixel width.
            leftText.updateLayoutParams {
                width = root.resources.getDimension(when (leftTextLength) {
                    LeftTextLength.SMALL -> R.dimen.ipo_trade_shimmer_width_xmedium
                    LeftTextLength.LARGE -> R.dimen.ipo_trade_shimmer_width_large
                }).toInt()
            }
            divider.isVisible = hasDivider
        }
    }

    /**
     * The divider is looked up first and then left_text, and id follows the lookup, so the
     * exception names the first missing view.
     */
    override fun createBinding(view: View): ViewBinding {
        // id of the view being looked up, reported if it is missing
        var id = R.id.divider
        val divider = ViewBindings.findChildViewById(view, R.id.divider) as View?
        if (divider != null) {
            id = R.id.left_text
            val leftText = ViewBindings.findChildViewById(view, R.id.left_text) as View?
            if (leftText != null) {
                return ResultFieldShimmerBinding(view as LinearLayout, divider, leftText)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Both constructor values take part in the comparison, so changing either the width choice or
     * the divider flag makes a different item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class.java != this::class.java) return false
        other as IpoTradeResultFieldShimmerCell
        if (leftTextLength != other.leftTextLength) return false
        if (hasDivider != other.hasDivider) return false
        return true
    }
}
