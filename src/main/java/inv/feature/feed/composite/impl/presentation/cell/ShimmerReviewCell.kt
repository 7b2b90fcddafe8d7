/*
 * Supplies a loading placeholder for a review card. It holds no data, so bind2 leaves the inflated
 * views as they are.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import com.google.android.material.card.MaterialCardView
import ex.binding.CardBinding
import ru.melrano.investor.R

class ShimmerReviewCell : BindableItem<CardBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_shimmer_review_cell

    override fun createBinding(view: View): CardBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root view must be a MaterialCardView, or this cast throws ClassCastException.
        return CardBinding(view as MaterialCardView)
    }

    override fun bind2(viewBinding: CardBinding, position: Int) {
    }

}
