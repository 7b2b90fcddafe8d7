/*
 * Loading placeholder for the order status header. createBinding requires view1 and wraps the root
 * ShimmerFrameLayout, bind2 is empty, and any two instances match.
 */
package inv.feature.melmero.impl.presentation.cells.shimmers

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import app.cells.BindableItem
import ru.melrano.investor.R
import app.viewbinding.ShimmerBinding
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class OrderStatusHeaderShimmerCell :
    BindableItem<ShimmerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_status_header_shimmer

    override fun createBinding(view: View): ShimmerBinding {
        if (ViewBindings.findChildViewById<View>(view, R.id.view1) == null) {
            val resourceName = view.resources.getResourceName(R.id.view1)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root must be a ShimmerFrameLayout; any other root type throws ClassCastException
        // here.
        return ShimmerBinding(view as ShimmerFrameLayout)
    }

    override fun isSameItem(other: BindableItem<*>) = when {
        other === this -> true
        other.javaClass != OrderStatusHeaderShimmerCell::class.java -> false
        else -> true
    }

    override fun bind2(binding: ShimmerBinding, position: Int) {}
}
