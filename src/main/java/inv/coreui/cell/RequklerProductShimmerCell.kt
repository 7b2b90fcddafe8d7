/*
 * Shows a loading placeholder row. createBinding wraps the DesignProductShimmerCell root in a
 * ProductShimmerViewHolder, and bind2 only toggles the divider on its secondShimmerCell.
 */
package inv.coreui.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.design.holders.ProductShimmerViewHolder
import inv.design.components.cell.DesignProductShimmerCell
import ru.melrano.investor.R

class RequklerProductShimmerCell(
    private val isDividerVisible: Boolean
) : BindableItem<ViewBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.requkler_product_shimmer_cell
    }

    override fun createBinding(rootView: View): ViewBinding {
        // Throws ClassCastException unless the layout's root is a DesignProductShimmerCell.
        return (rootView as DesignProductShimmerCell).let {
            ProductShimmerViewHolder(it, it)
        }
    }

    override fun bind2(vh: ViewBinding, position: Int) {
        (vh as ProductShimmerViewHolder).secondShimmerCell.setDividerVisible(isDividerVisible)
    }
}
