/*
 * Provides a shimmering placeholder for a row of stock indicators separated by dividers.
 * createBinding looks up seven children, dividers as plain views and indicators as TextViews. It
 * returns a binding over only the root ShimmerFrameLayout, or throws NullPointerException naming
 * the first one missing. isSameItem makes any two instances of this class count as the same item,
 * and bind2 sets nothing.
 */
package inv.feature.market.main.composite.presentation.cell.shimmer

import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.StockIndicatorShimmerBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import views.ViewFinder

internal class StockIndicatorShimmerCell : BindableItem<StockIndicatorShimmerBinding>() {

    override fun getLayoutRes(): Int = R.layout.stock_indicator_shimmer_cell

    override fun createBinding(view: View): StockIndicatorShimmerBinding {
        // Tracks the id of the first child view that could not be found
        var missingId = R.id.first_divider
        // Checks run in alphabetical id order, not screen order, so fourth_indicator is checked
        // before second_divider. If both second_divider and third_indicator are missing, the
        // message names second_divider.
        if (ViewBindings.findChildViewById<View>(view, R.id.first_divider) != null) {
            missingId = R.id.first_indicator
            // An indicator that exists but is not a TextView throws ClassCastException rather than
            // reaching the missing-view message.
            if ((ViewBindings.findChildViewById(view, R.id.first_indicator) as TextView?) != null) {
                missingId = R.id.fourth_indicator
                if ((ViewBindings.findChildViewById(view, R.id.fourth_indicator) as TextView?) != null) {
                    missingId = R.id.second_divider
                    if (ViewBindings.findChildViewById<View>(view, R.id.second_divider) != null) {
                        missingId = R.id.second_indicator
                        if ((ViewBindings.findChildViewById(view, R.id.second_indicator) as TextView?) != null) {
                            missingId = R.id.third_divider
                            if (ViewBindings.findChildViewById<View>(view, R.id.third_divider) != null) {
                                missingId = R.id.third_indicator
                                if ((ViewBindings.findChildViewById(view, R.id.third_indicator) as TextView?) != null) {
                                    return StockIndicatorShimmerBinding(view as ShimmerFrameLayout)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        // The comparison is by exact class, so a subclass instance never matches.
        if (StockIndicatorShimmerCell::class.java != other::class.java) return false
        return true
    }

    override fun bind2(viewHolder: StockIndicatorShimmerBinding, position: Int) {
    }

}
