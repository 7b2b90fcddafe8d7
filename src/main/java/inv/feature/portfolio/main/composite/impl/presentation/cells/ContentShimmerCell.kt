/*
 * Shows a shimmer placeholder row from its own layout; createBinding wraps the linear root and
 * bind2 sets nothing, so every instance looks the same.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells

import android.view.View
import android.widget.LinearLayout
import app.binding5.LinearBinding
import app.cells.BindableItem
import ru.melrano.investor.R

internal class ContentShimmerCell : BindableItem<LinearBinding>(0) {

    override fun getLayoutRes() = R.layout.portfolio_item_content_shimmers_cell

    override fun bind2(viewBinding: LinearBinding, position: Int) {
    }

    override fun createBinding(v: View): LinearBinding = LinearBinding(v as LinearLayout)
}
