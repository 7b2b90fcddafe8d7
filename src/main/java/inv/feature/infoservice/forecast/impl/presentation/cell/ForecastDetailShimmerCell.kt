/*
 * Provides a static shimmer placeholder row for the forecast detail list. createBinding only
 * verifies that twelve shimmer children exist in the layout and wraps the root LinearLayout. bind2
 * does nothing because the placeholder carries no data.
 */
package inv.feature.infoservice.forecast.impl.presentation.cell

import android.view.View
import android.widget.LinearLayout
import app.binding.LinearLayoutHolder
import cells.BindingCell
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class ForecastDetailShimmerCell : BindingCell<LinearLayoutHolder>(0) {
    override val layoutId: Int = R.layout.forecast_detail_shimmer_cell

    /**
     * The checks run in the order shimmer10, 11, 12, 13, then shimmer2 through shimmer9. missingId
     * is set before each check, so a failed check leaves it naming the first absent child.
     * Example: with shimmer12 missing, shimmer10 and shimmer11 pass, missingId becomes shimmer12,
     * its lookup returns null, and the exception names shimmer12.
     */
    override fun createBinding(view: View): LinearLayoutHolder {
        // Each required shimmer child is looked up in turn; the first missing one is reported
        var missingId = R.id.shimmer10
        if (ViewBindings.findChildViewById<View>(view, R.id.shimmer10) != null) {
            missingId = R.id.shimmer11
            if (ViewBindings.findChildViewById<View>(view, R.id.shimmer11) != null) {
                missingId = R.id.shimmer12
                if (ViewBindings.findChildViewById<View>(view, R.id.shimmer12) != null) {
                    missingId = R.id.shimmer13
                    if (ViewBindings.findChildViewById<View>(view, R.id.shimmer13) != null) {
                        missingId = R.id.shimmer2
                        if (ViewBindings.findChildViewById<View>(view, R.id.shimmer2) != null) {
                            missingId = R.id.shimmer3
                            if (ViewBindings.findChildViewById<View>(view, R.id.shimmer3) != null) {
                                missingId = R.id.shimmer4
                                if (ViewBindings.findChildViewById<View>(view, R.id.shimmer4) != null) {
                                    missingId = R.id.shimmer5
                                    if (ViewBindings.findChildViewById<View>(view, R.id.shimmer5) != null) {
                                        missingId = R.id.shimmer6
                                        if (ViewBindings.findChildViewById<View>(view, R.id.shimmer6) != null) {
                                            missingId = R.id.shimmer7
                                            if (ViewBindings.findChildViewById<View>(view, R.id.shimmer7) != null) {
                                                missingId = R.id.shimmer8
                                                if (ViewBindings.findChildViewById<View>(view, R.id.shimmer8) != null) {
                                                    missingId = R.id.shimmer9
                                                    if (ViewBindings.findChildViewById<View>(view, R.id.shimmer9) != null) {
                                                        // None of the children are kept; the holder only
                                                        // wraps the root, which must be a LinearLayout or
                                                        // the cast throws.
                                                        return LinearLayoutHolder(view as LinearLayout)
                                                    }
                                                }
                                            }
                                        }
                                    }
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

    /**
     * Nothing to bind, since the placeholder content comes entirely from the layout.
     */
    override fun bind2(viewBinding: LinearLayoutHolder, position: Int) = Unit
}
