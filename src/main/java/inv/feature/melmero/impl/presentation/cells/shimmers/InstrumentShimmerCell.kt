/*
 * Provides a loading placeholder for an instrument card, with no data of its own. createBinding
 * requires five children before it wraps the root CardView. bind2 is empty, and isSameItem treats
 * every instance as interchangeable.
 */
package inv.feature.melmero.impl.presentation.cells.shimmers

import android.view.View
import androidx.cardview.widget.CardView
import app.cells.BindableItem
import ru.melrano.investor.R
import app.viewbinding.CardViewBinding
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class InstrumentShimmerCell : BindableItem<CardViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_instrument_shimmer

    override fun createBinding(view: View): CardViewBinding {
        // The message names the first missing child in the order view1 to view5; if view1 and
        // view2 are found but view3 is absent, it names view3.
        var id = R.id.view1
        if (ViewBindings.findChildViewById<View>(view, R.id.view1) != null) {
            id = R.id.view2
            if (ViewBindings.findChildViewById<View>(view, R.id.view2) != null) {
                id = R.id.view3
                if (ViewBindings.findChildViewById<View>(view, R.id.view3) != null) {
                    id = R.id.view4
                    if (ViewBindings.findChildViewById<View>(view, R.id.view4) != null) {
                        id = R.id.view5
                        if (ViewBindings.findChildViewById<View>(view, R.id.view5) != null) {
                            // The root must be a CardView; any other root type throws
                            // ClassCastException on this cast.
                            return CardViewBinding(view as CardView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            other === this -> true
            // The cell is stateless, so any instance of exactly this class is the same item.
            other.javaClass != InstrumentShimmerCell::class.java -> false
            else -> true
        }
    }

    override fun bind2(binding: CardViewBinding, position: Int) {}
}
