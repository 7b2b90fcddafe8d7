/*
 * Loading placeholder for a checkable row. createBinding requires the divider and title children
 * and wraps the root ShimmerFrameLayout. bind2 then shows or hides the binding's shimmerContent
 * according to isDividerVisible.
 */
package inv.feature.portfolio.pref.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import ui.binding2.ShimmerBinding
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

internal class CheckableShimmerCell(val isDividerVisible: Boolean) : BindableItem<ShimmerBinding>() {

    override fun getLayoutRes(): Int = R.layout.settings_cell_shimmer

    override fun bind2(viewBinding: ShimmerBinding, position: Int) {
        viewBinding.shimmerContent.isVisible = isDividerVisible
    }

    override fun createBinding(view: View): ShimmerBinding {
        // missingId tracks the view being checked, so the exception names divider first, or title
        // when only title is absent. The title is checked but not kept in the binding.
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.title
            if ((ViewBindings.findChildViewById(view, R.id.title) as TextView?) != null) {
                return ShimmerBinding(view as ShimmerFrameLayout, divider)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
