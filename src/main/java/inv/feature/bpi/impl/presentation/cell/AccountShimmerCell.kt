/*
 * Shows a placeholder row with shimmer views while accounts load. Binding only checks that each
 * placeholder view exists and wraps the root, and binding data sets nothing.
 */
package inv.feature.bpi.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import app.ui.binding5.ShimmerBinding
import ru.melrano.investor.R

class AccountShimmerCell : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes() = R.layout.bpi_account_shimmer_cell

    override fun createBinding(rootView: View): ViewBinding {
        // Every shimmer placeholder view must be present before the layout is bound
        var id = R.id.icon_shimmer
        // id always holds the view being checked, so a failed lookup names the first missing view;
        // if the icon exists but the radio button does not, id stays on radio_button_shimmer.
        if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.icon_shimmer) != null) {
            id = R.id.radio_button_shimmer
            if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.radio_button_shimmer) != null) {
                id = R.id.shimmer_line_1
                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.shimmer_line_1) != null) {
                    id = R.id.shimmer_line_2
                    if (ViewBindings.findChildViewById<TextView>(rootView, R.id.shimmer_line_2) != null) {
                        // The root itself must be a ShimmerFrameLayout, otherwise this cast
                        // throws.
                        return ShimmerBinding(rootView as ShimmerFrameLayout)
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as ShimmerBinding
    }
}
