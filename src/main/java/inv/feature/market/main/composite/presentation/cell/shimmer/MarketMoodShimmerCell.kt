/*
 * Provides a shimmering placeholder for the market mood block, built from six card views.
 * createBinding confirms cardView1 through cardView6 in order and wraps only the root
 * ShimmerFrameLayout, throwing NullPointerException that names the first absent card. isSameItem
 * treats all instances of this exact class as one item, and bind2 leaves the view untouched.
 */
package inv.feature.market.main.composite.presentation.cell.shimmer

import android.view.View
import androidx.cardview.widget.CardView
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.MarketMoodShimmerBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import views.ViewFinder

internal class MarketMoodShimmerCell : BindableItem<MarketMoodShimmerBinding>() {

    override fun getLayoutRes(): Int  = R.layout.market_mood_shimmer_cell

    override fun createBinding(view: View): MarketMoodShimmerBinding {
        // Tracks the id of the first child view that could not be found
        var missingId = R.id.cardView1
        // The cards are looked up only to prove they exist, and none is stored in the binding.
        if ((ViewBindings.findChildViewById(view, R.id.cardView1) as CardView?) != null) {
            missingId = R.id.cardView2
            if ((ViewBindings.findChildViewById(view, R.id.cardView2) as CardView?) != null) {
                missingId = R.id.cardView3
                if ((ViewBindings.findChildViewById(view, R.id.cardView3) as CardView?) != null) {
                    missingId = R.id.cardView4
                    if ((ViewBindings.findChildViewById(view, R.id.cardView4) as CardView?) != null) {
                        missingId = R.id.cardView5
                        if ((ViewBindings.findChildViewById(view, R.id.cardView5) as CardView?) != null) {
                            missingId = R.id.cardView6
                            if ((ViewBindings.findChildViewById(view, R.id.cardView6) as CardView?) != null) {
                                return MarketMoodShimmerBinding(view as ShimmerFrameLayout)
                            }
                        }
                    }
                }
            }
        }
        // If cardView4 is the first one missing, missingId is cardView4 here.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Two separately created MarketMoodShimmerCell instances compare as the same item. A subclass
     * instance does not, because the Java classes must be equal, not merely assignable.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (MarketMoodShimmerCell::class.java != other::class.java) return false
        return true
    }

    override fun bind2(viewHolder: MarketMoodShimmerBinding, position: Int) {}
}
