/*
 * Shows a loading placeholder for the account area. It carries no data, so bind2 does nothing and
 * any two instances match. createBinding checks that every required child view exists in the
 * inflated layout before it wraps the root. If one is absent, it fails with that view's resource
 * name.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding7.ConstraintLayoutBinding
import app.cells.BindableItem
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R

internal class IpoTradeOfertaAccountShimmerCell : BindableItem<ConstraintLayoutBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_trade_oferta_account_shimmer

    override fun createBinding(view: View): ConstraintLayoutBinding {
        // Every placeholder view of the layout is required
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
                                            // Reached only when all nine lookups succeed. The cast
                                            // requires the layout root to be a ConstraintLayout
                                            // and throws ClassCastException otherwise.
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
        // getResourceName gives the full package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * With no fields to compare, matching on class alone lets list updates keep a placeholder as
     * one stable item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (this::class.java != other::class.java) return false

        return true
    }

    override fun bind2(viewBinding: ConstraintLayoutBinding, position: Int) {
    }
}
