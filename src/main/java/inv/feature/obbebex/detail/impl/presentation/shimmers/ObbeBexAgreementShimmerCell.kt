/*
 * Provides a shimmer placeholder row. createBinding verifies the required children before wrapping
 * the root in the generated binding. Any two cells of this class count as the same item, and bind2
 * does nothing.
 */
package inv.feature.obbebex.detail.impl.presentation.shimmers

import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import cells.BindingCell
import databinding.MarginTradeAgreementShimmerBinding
import ru.melrano.investor.R

class ObbeBexAgreementShimmerCell :
    BindingCell<MarginTradeAgreementShimmerBinding>(0) {

    override val layoutId: Int = R.layout.margin_trade_account_shimmer

    /**
     * Children are checked in the order card, gd0, gd1, view1, view2. missingId tracks the one
     * being checked, so the error names the first absent one: if card and gd0 exist but gd1
     * doesn't, it names gd1.
     */
    override fun createBinding(view: View): MarginTradeAgreementShimmerBinding {
        var missingId = R.id.card
        if (ViewBindings.findChildViewById<CardView>(view, R.id.card) != null) {
            missingId = R.id.gd0
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.gd0) != null) {
                missingId = R.id.gd1
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.gd1) != null) {
                    missingId = R.id.view1
                    if (ViewBindings.findChildViewById<View>(view, R.id.view1) != null) {
                        missingId = R.id.view2
                        if (ViewBindings.findChildViewById<View>(view, R.id.view2) != null) {
                            return MarginTradeAgreementShimmerBinding(view as FrameLayout)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isSameItem(newItem: BindableItem<*>): Boolean {
        if (this === newItem) return true
        // Comparing classes makes every instance match during diffing, since shimmer rows carry no
        // identity.
        if (ObbeBexAgreementShimmerCell::class != newItem::class) return false
        return true
    }

    override fun bind2(binding: MarginTradeAgreementShimmerBinding, position: Int) {
        // A shimmer placeholder has no data to bind
    }
}
