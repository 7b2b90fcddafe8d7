/*
 * Draws a static loading placeholder for the account area and carries no data. createBinding
 * checks, in a fixed order, that each required child exists before it wraps the root
 * ConstraintLayout. bind2 does nothing, and any two instances count as the same item.
 */
package inv.feature.melmero.impl.presentation.cells.shimmers

import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.cells.BindableItem
import ru.melrano.investor.R
import app.viewbinding.ConstraintLayoutBinding
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class AccountShimmerCell : BindableItem<ConstraintLayoutBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_account_shimmer

    override fun createBinding(view: View): ConstraintLayoutBinding {
        // id is advanced before each lookup, so the thrown message names the first missing view in
        // the order card1, card2, glEnd, glStart, pi1, pi2, pi3, view1, view2. With both cards
        // present but glEnd missing, the message names glEnd.
        var id = R.id.card1
        if (ViewBindings.findChildViewById<CardView>(view, R.id.card1) != null) {
            id = R.id.card2
            if (ViewBindings.findChildViewById<CardView>(view, R.id.card2) != null) {
                id = R.id.glEnd
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.glEnd) != null) {
                    id = R.id.glStart
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.glStart) != null) {
                        id = R.id.pi1
                        if (ViewBindings.findChildViewById<View>(view, R.id.pi1) != null) {
                            id = R.id.pi2
                            if (ViewBindings.findChildViewById<View>(view, R.id.pi2) != null) {
                                id = R.id.pi3
                                if (ViewBindings.findChildViewById<View>(view, R.id.pi3) != null) {
                                    id = R.id.view1
                                    if (ViewBindings.findChildViewById<View>(view, R.id.view1) != null) {
                                        id = R.id.view2
                                        if (ViewBindings.findChildViewById<View>(view, R.id.view2) != null) {
                                            // Only the root is kept in the binding; the children
                                            // are checked for presence but not stored.
                                            return ConstraintLayoutBinding(view as ConstraintLayout)
                                        }
                                    }
                                }
                            }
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
            // Every instance of exactly this class matches, since the placeholder has no state to
            // compare.
            other.javaClass != AccountShimmerCell::class.java -> false
            else -> true
        }
    }

    /**
     * Nothing to bind; the layout alone draws the placeholder.
     */
    override fun bind2(binding: ConstraintLayoutBinding, position: Int) {}
}
