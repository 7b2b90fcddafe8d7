/*
 * Placeholder cell shown while an account row loads. Its binding checks that the layout contains
 * both shimmer images and both shimmer text lines before wrapping the root ShimmerFrameLayout.
 * Binding sets no data.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import app.ui.binding6.ShimmerBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class AccountShimmerCell : BindableItem<ShimmerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_account_shimmer_cell

    override fun createBinding(view: View): ShimmerBinding {
        var missingId = R.id.icon_shimmer
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon_shimmer) != null) {
            missingId = R.id.radio_button_shimmer
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.radio_button_shimmer) != null) {
                missingId = R.id.shimmer_line_1
                if (ViewBindings.findChildViewById<TextView>(view, R.id.shimmer_line_1) != null) {
                    missingId = R.id.shimmer_line_2
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.shimmer_line_2) != null) {
                        return ShimmerBinding(view as ShimmerFrameLayout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(
        viewBinding: ShimmerBinding,
        position: Int,
    ) = Unit
}
