/*
 * Placeholder cell for the balance area whose layout root must be a ShimmerFrameLayout; bind2 does
 * nothing, so all of its content comes from the layout.
 */
package inv.feature.portfolio.main.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.ui.binding9.ShimmerBinding
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melrano.investor.R

internal class BalanceShimmerCell : BindableItem<ShimmerBinding>(0) {
    override fun getLayoutRes(): Int {
       return R.layout.portfolio_balance_shimmer_cell
    }

    override fun createBinding(view: View): ShimmerBinding {
        return ShimmerBinding(view as ShimmerFrameLayout)
    }

    override fun bind2(viewBinding: ShimmerBinding, position: Int) = Unit

    /**
     * Any two BalanceShimmerCell instances count as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class.java != BalanceShimmerCell::class.java) return false
        return true
    }
}
