/*
 * A loading placeholder cell that carries no data, so binding does nothing beyond the cast.
 * Creating its binding requires the children view1 and view2, checked in that order, and the
 * exception names the first one that is missing. Any two instances count as the same item.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import androidx.cardview.widget.CardView
import app.cells.BindableItem
import app.binding7.CardViewBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import androidx.viewbinding.ViewBinding

internal class IpoTradeOfertaSumAmountShimmerCell : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_trade_oferta_sum_amount_shimmer_cell

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        viewBinding as CardViewBinding
    }

    override fun createBinding(view: View): ViewBinding {
        // id of the view being looked up, reported if it is missing
        var id = R.id.view1
        if (ViewBindings.findChildViewById(view, R.id.view1) as View? != null) {
            id = R.id.view2
            if (ViewBindings.findChildViewById(view, R.id.view2) as View? != null) {
                return CardViewBinding(view as CardView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class.java != this::class.java) return false
        return true
    }
}
