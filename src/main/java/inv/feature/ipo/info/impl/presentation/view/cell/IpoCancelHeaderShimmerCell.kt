/*
 * A placeholder cell for the header while it loads, inflated from ipo_cancel_header_shimmer_item.
 * createBinding only verifies that header_block exists, throwing NullPointerException with its
 * resource name if it does not. It then binds the root ConstraintLayout, and bind2 sets nothing.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.cells.BindableItem

import databinding.IpoCancelHeaderShimmerBinding

import ru.melrano.investor.R

import androidx.viewbinding.ViewBindings

class IpoCancelHeaderShimmerCell : BindableItem<IpoCancelHeaderShimmerBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_cancel_header_shimmer_item

    override fun createBinding(view: View): IpoCancelHeaderShimmerBinding {
        ViewBindings.findChildViewById(view, R.id.header_block) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.header_block)))
        val binding = IpoCancelHeaderShimmerBinding(view as ConstraintLayout)

        return binding
    }

    override fun bind2(viewBinding: IpoCancelHeaderShimmerBinding, position: Int) {
    }
}
