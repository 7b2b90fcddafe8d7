/*
 * Provides a loading placeholder for the instrument carousel, an item whose layout is a shimmer
 * frame with four logo images and four titles. createBinding only verifies that all eight children
 * exist, in the fixed order logo to logo4 then title to title4. It keeps just the root
 * ShimmerFrameLayout in the binding. bind2 has no data to apply, so the placeholder stays as
 * inflated.
 */
package inv.feature.market.main.composite.presentation.cell.shimmer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.InstrumentCarouselShimmerBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import views.ViewFinder

internal class InstrumentCarouselShimmerCell : BindableItem<InstrumentCarouselShimmerBinding>() {

    override fun getLayoutRes(): Int = R.layout.instrument_caroucell_shimmer_cell

    override fun createBinding(view: View): InstrumentCarouselShimmerBinding {
        // Tracks the id of the first child view that could not be found
        var missingId = R.id.logo
        // Each found view is discarded, and its lookup only decides whether the search goes
        // deeper. A view that exists but has the wrong type fails the cast with ClassCastException
        // instead of reaching the message below.
        if ((ViewBindings.findChildViewById(view, R.id.logo) as ImageView?) != null) {
            missingId = R.id.logo2
            if ((ViewBindings.findChildViewById(view, R.id.logo2) as ImageView?) != null) {
                missingId = R.id.logo3
                if ((ViewBindings.findChildViewById(view, R.id.logo3) as ImageView?) != null) {
                    missingId = R.id.logo4
                    if ((ViewBindings.findChildViewById(view, R.id.logo4) as ImageView?) != null) {
                        missingId = R.id.title
                        if ((ViewBindings.findChildViewById(view, R.id.title) as TextView?) != null) {
                            missingId = R.id.title2
                            if ((ViewBindings.findChildViewById(view, R.id.title2) as TextView?) != null) {
                                missingId = R.id.title3
                                if ((ViewBindings.findChildViewById(view, R.id.title3) as TextView?) != null) {
                                    missingId = R.id.title4
                                    if ((ViewBindings.findChildViewById(view, R.id.title4) as TextView?) != null) {
                                        return InstrumentCarouselShimmerBinding(view as ShimmerFrameLayout)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if logo3 is absent, missingId was set to logo3 just before that lookup, so the
        // error names logo3 and nothing after it is checked.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(viewHolder: InstrumentCarouselShimmerBinding, position: Int) {

    }

}
