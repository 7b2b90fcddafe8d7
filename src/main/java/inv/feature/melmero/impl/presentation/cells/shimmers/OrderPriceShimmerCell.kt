/*
 * Loading placeholder for the order price card, with no state. createBinding checks view1 and then
 * view2 under the root CardView, bind2 is empty, and any two instances count as the same item.
 */
package inv.feature.melmero.impl.presentation.cells.shimmers

import android.view.View
import androidx.cardview.widget.CardView
import app.cells.BindableItem
import ru.melrano.investor.R
import app.viewbinding.CardSlotBinding
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class OrderPriceShimmerCell :
    BindableItem<CardSlotBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_price_shimmer

    override fun createBinding(view: View): CardSlotBinding {
        // The exception names whichever of view1 or view2 is found missing first.
        var id = R.id.view1
        if (ViewBindings.findChildViewById<View>(view, R.id.view1) != null) {
            id = R.id.view2
            if (ViewBindings.findChildViewById<View>(view, R.id.view2) != null) {
                // The children are only checked; the binding holds just the root card.
                return CardSlotBinding(view as CardView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            other === this -> true
            other.javaClass != OrderPriceShimmerCell::class.java -> false
            else -> true
        }
    }

    override fun bind2(binding: CardSlotBinding, position: Int) {}
}
