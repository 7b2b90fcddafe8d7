/*
 * Shimmer placeholder row whose divider visibility and left-text width are set on each bind from
 * the two constructor flags. A view bound once may be bound again with other flags, so bind2
 * writes both the shown and the hidden state, and both the short and the full width.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells

import android.view.View
import android.view.ViewGroup
import app.cells.BindableItem
import databinding.ItemShimmerBinding
import ru.melrano.investor.R

internal class ItemShimmerCell(
    private val hasDivider: Boolean,
    private val isLeftTextShort: Boolean,
) : BindableItem<ItemShimmerBinding>(0) {

    private val layoutRes: Int = R.layout.legacy_ibo_details_item_cell_shimmer
    override fun getLayoutRes() = layoutRes

    override fun createBinding(view: View) = ItemShimmerBinding.bind(view)
    override fun bind2(viewBinding: ItemShimmerBinding, position: Int) {
        viewBinding.apply {
            //Если в строке есть div (разделитель) - надо его скрыть
            if (!hasDivider) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
            //Если заголовок слева в элементе должен быть коротким - нужно сузить его
            val fullWidth = leftText.tag as? Int ?: leftText.layoutParams.width.also { leftText.tag = it }
            if (isLeftTextShort) {
                val lp = leftText.layoutParams as ViewGroup.LayoutParams
                lp.width =
                    root.resources.getDimension(R.dimen.legacy_ibo_details_item_shimmer_left_text_width_short)
                        .toInt()
                leftText.layoutParams = lp
            } else if (leftText.layoutParams.width != fullWidth) {
                val lp = leftText.layoutParams as ViewGroup.LayoutParams
                lp.width = fullWidth
                leftText.layoutParams = lp
            }
        }
    }
}
