/*
 * Supplies a history-item shimmer placeholder with no data to bind. createBinding checks eight
 * child ids in a fixed order. It wraps the root ShimmerFrameLayout only when all of them exist;
 * otherwise it throws with the resource name of the first absent id.
 */
package inv.feature.corpactionscoreui.presentation.shimmer

import android.view.View
import ui.binding3.ShimmerOnlyBinding
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class MelteNorHistoryItemShimmerCell : BindableItem<ShimmerOnlyBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.corp_action_history_item_cell_shimmer

    /**
     * The child views are only checked for presence and are not kept in the binding, so there is
     * nothing to update here.
     */
    override fun bind2(binding: ShimmerOnlyBinding, position: Int) = Unit

    override fun createBinding(view: View): ShimmerOnlyBinding {
        // Fails with the id of the first missing child view.
        var missingId = R.id.dateView
        // The order is dateView, dividerBottom, dividerTop, icon, secondSubtitleView, statusView,
        // subtitleView, titleView. If dateView and dividerBottom exist but dividerTop does not,
        // missingId stays dividerTop and the remaining lookups are skipped.
        if (ViewBindings.findChildViewById<View>(view, R.id.dateView) != null) {
            missingId = R.id.dividerBottom
            if (ViewBindings.findChildViewById<View>(view, R.id.dividerBottom) != null) {
                missingId = R.id.dividerTop
                if (ViewBindings.findChildViewById<View>(view, R.id.dividerTop) != null) {
                    missingId = R.id.icon
                    if (ViewBindings.findChildViewById<View>(view, R.id.icon) != null) {
                        missingId = R.id.secondSubtitleView
                        if (ViewBindings.findChildViewById<View>(view, R.id.secondSubtitleView) != null) {
                            missingId = R.id.statusView
                            if (ViewBindings.findChildViewById<View>(view, R.id.statusView) != null) {
                                missingId = R.id.subtitleView
                                if (ViewBindings.findChildViewById<View>(view, R.id.subtitleView) != null) {
                                    missingId = R.id.titleView
                                    if (ViewBindings.findChildViewById<View>(view, R.id.titleView) != null) {
                                        // The root cast throws ClassCastException if the layout's
                                        // root is not a ShimmerFrameLayout.
                                        return ShimmerOnlyBinding(view as ShimmerFrameLayout)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
