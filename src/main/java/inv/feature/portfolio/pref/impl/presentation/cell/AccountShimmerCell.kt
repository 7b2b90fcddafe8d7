/*
 * Placeholder account card shown while data loads: it inflates the shimmer layout, wraps the root
 * as a CardView binding and binds no data.
 */
package inv.feature.portfolio.pref.impl.presentation.cell

import android.view.View
import androidx.cardview.widget.CardView
import ui.binding2.CardBinding
import app.cells.BindableItem
import ru.melrano.investor.R

internal class AccountShimmerCell : BindableItem<CardBinding>() {

    override fun getLayoutRes(): Int = R.layout.settings_carousel_item_shimmer

    override fun bind2(viewBinding: CardBinding, position: Int) = Unit

    override fun createBinding(view: View): CardBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root must be a CardView, or the cast throws.
        return CardBinding(view as CardView)
    }
}
