/*
 * Loading placeholder for the order type selector: it wraps the root CardView without checking any
 * children, binds nothing and treats every instance of this class as the same item.
 */
package inv.feature.melmero.impl.presentation.cells.shimmers

import android.view.View
import androidx.cardview.widget.CardView
import app.cells.BindableItem
import ru.melrano.investor.R
import app.viewbinding.CardFrameBinding

internal class OrderTypeSelectorShimmerCell :
    BindableItem<CardFrameBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_type_selector_shimmer

    override fun createBinding(view: View): CardFrameBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The cast throws ClassCastException if the layout root is not a CardView.
        return CardFrameBinding(view as CardView)
    }

    override fun isSameItem(other: BindableItem<*>) = when {
        other === this -> true
        other.javaClass != OrderTypeSelectorShimmerCell::class.java -> false
        else -> true
    }

    override fun bind2(binding: CardFrameBinding, position: Int) {}
}
