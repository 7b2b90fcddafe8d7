/*
 * Loading placeholder for a label-value row whose divider and left-text width are set for each
 * item. Bound views are reused, so each bind sets the divider visibility and the left width both
 * ways, not only when a flag is on.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.cells

import android.view.View
import android.view.ViewGroup
import inv.feature.dcm.initial.info.impl.databinding.IboDetailsItemCellShimmerBinding
import items.BindingItem
import ru.melrano.investor.R

internal class ItemShimmerCell(
    val hasDivider: Boolean,
    val isLeftTextShort: Boolean,
) : BindingItem<IboDetailsItemCellShimmerBinding>(0) {

    override val layoutRes: Int = R.layout.ibo_details_item_cell_shimmer

    override fun initBinding(view: View): IboDetailsItemCellShimmerBinding =
        IboDetailsItemCellShimmerBinding.bind(view)

    override fun IboDetailsItemCellShimmerBinding.bind(position: Int) {
        divider.visibility = if (hasDivider) View.VISIBLE else View.GONE

        // When the flag is false, the width from the layout file is put back.
        val fullWidth = leftText.tag as? Int ?: leftText.layoutParams.width.also { leftText.tag = it }
        if (isLeftTextShort) {
            val params = leftText.layoutParams as ViewGroup.LayoutParams
            // getDimension returns pixels as a float and toInt truncates it, so 55.9 becomes 55.
            params.width = root.resources.getDimension(R.dimen.ibo_details_item_shimmer_left_text_width_short).toInt()
            leftText.layoutParams = params
        } else if (leftText.layoutParams.width != fullWidth) {
            leftText.layoutParams = leftText.layoutParams.apply { width = fullWidth }
        }
    }
}
