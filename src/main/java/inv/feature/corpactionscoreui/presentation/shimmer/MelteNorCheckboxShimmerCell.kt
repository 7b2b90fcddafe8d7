/*
 * Supplies a checkbox-row shimmer placeholder that has no data to bind. createBinding checks that
 * checkboxView, subtitleView and titleView exist, in that order, and then wraps the root
 * ShimmerFrameLayout. bind2 does nothing.
 */
package inv.feature.corpactionscoreui.presentation.shimmer

import android.view.View
import ui.binding3.ShimmerBinding
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class MelteNorCheckboxShimmerCell : BindableItem<ShimmerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.corp_action_checkbox_cell_shimmer

    override fun bind2(binding: ShimmerBinding, position: Int) = Unit

    override fun createBinding(view: View): ShimmerBinding {
        // Fails with the id of the first missing child view.
        var missingId = R.id.checkboxView
        // Each nested check sets missingId first. For example, with checkboxView present and
        // subtitleView absent, the exception names subtitleView and titleView is never looked up.
        if (ViewBindings.findChildViewById<View>(view, R.id.checkboxView) != null) {
            missingId = R.id.subtitleView
            if (ViewBindings.findChildViewById<View>(view, R.id.subtitleView) != null) {
                missingId = R.id.titleView
                if (ViewBindings.findChildViewById<View>(view, R.id.titleView) != null) {
                    return ShimmerBinding(view as ShimmerFrameLayout)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
