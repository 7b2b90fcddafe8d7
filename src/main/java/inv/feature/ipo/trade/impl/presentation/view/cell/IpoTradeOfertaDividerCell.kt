/*
 * Draws a divider whose vertical spacing comes from dimension resource ids: a fixed top margin and
 * a caller-chosen bottom margin. The ids, not pixel values, are compared in isSameItem. They are
 * resolved to pixels in bind2 through the cell's resources.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import android.view.ViewGroup
import app.binding7.PlainViewBinding
import app.cells.BindableItem
import ru.melrano.investor.R

internal class IpoTradeOfertaDividerCell(
    private val bottomMarginRes: Int
) : BindableItem<PlainViewBinding>(0) {
    /**
     * The same for every instance, so in isSameItem only bottomMarginRes can differ.
     */
    private val topMarginRes = R.dimen.ds_margin_xxmedium_large
    override fun getLayoutRes(): Int = R.layout.ipo_trade_oferta_divider

    override fun createBinding(view: View): PlainViewBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return PlainViewBinding(view)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (this::class.java != other::class.java) return false

        other as IpoTradeOfertaDividerCell

        if (topMarginRes != other.topMarginRes) return false
        if (bottomMarginRes != other.bottomMarginRes) return false

        return true
    }

    override fun bind2(viewBinding: PlainViewBinding, position: Int) {
        val topMargin = resources.getDimensionPixelSize(topMarginRes)
        val bottomMargin = resources.getDimensionPixelSize(bottomMarginRes)
        viewBinding.root.let {
            // The cast needs the parent to supply MarginLayoutParams. Assigning layoutParams back
            // requests a new layout, so the margins take effect.
            it.layoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.topMargin = topMargin
                this.bottomMargin = bottomMargin
            }
        }
    }
}
