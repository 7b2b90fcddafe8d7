/*
 * Draws a loading placeholder row for an IPO info field, whose left text block width and divider
 * presence come from the constructor arguments. The binding is built by hand: the divider is
 * looked up first and then the left text, and the first one that is absent is reported by its
 * resource name. Two cells count as the same item only when both arguments match.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import cells.ViewBindingCell
import databinding.IpoInfoFieldShimmerBinding
import ru.melrano.investor.R

class IpoInfoFieldShimmerCell(
    private val leftTextLength: LeftTextLength,
    private val hasDivider: Boolean,
) : ViewBindingCell<IpoInfoFieldShimmerBinding>() {

    override fun createViewBinding(view: View): IpoInfoFieldShimmerBinding {
        // Remembers which child was missing for the error message
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.left_text
            val leftText = ViewBindings.findChildViewById<View>(view, R.id.left_text)
            if (leftText != null) {
                // The root is cast to LinearLayout, so a layout with a different root type fails
                // here with ClassCastException rather than with the missing-view error.
                return IpoInfoFieldShimmerBinding(view as LinearLayout, divider, leftText)
            }
        }
        // getResourceName gives the full package:type/name form of the missing ID, which makes the
        // message point to the exact view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getLayoutRes(): Int = R.layout.ipo_detail_cell_info_field_shimmer

    override fun isSameItem(other: ViewBindingCell<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as IpoInfoFieldShimmerCell

        if (leftTextLength != other.leftTextLength) return false
        return hasDivider == other.hasDivider
    }

    override fun bindViewHolder(viewBinding: IpoInfoFieldShimmerBinding, position: Int) {
        viewBinding.apply {
            leftText.updateLayoutParams {
                // getDimension returns pixels as a float, and toInt truncates it, so a value such
                // as 120.75 px becomes 120. SMALL takes the xmedium dimension and LARGE takes the
                // large one.
                width = when (leftTextLength) {
                    LeftTextLength.SMALL -> root
                        .resources
                        .getDimension(R.dimen.ipo_detail_shimmer_width_xmedium)
                        .toInt()
                    LeftTextLength.LARGE -> root
                        .resources
                        .getDimension(R.dimen.ipo_detail_shimmer_width_large)
                        .toInt()
                }
            }
            // The visibility is set on every bind, so a recycled row that showed a divider hides
            // it when hasDivider is false.
            divider.isVisible = hasDivider
        }
    }

}
