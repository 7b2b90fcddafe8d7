/*
 * Static shimmer block shown in place of the accounts content while it loads. The layout's root
 * LinearLayout is wrapped as is, and bind2 sets nothing.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import android.widget.LinearLayout
import app.cells.BindableItem
import app.ui.binding6.LinearBinding
import ru.melrano.investor.R

internal class AccountsContentShimmerCell : BindableItem<LinearBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_accounts_content_shimmers

    override fun createBinding(view: View): LinearBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return LinearBinding(view as LinearLayout)
    }

    override fun bind2(viewBinding: LinearBinding, position: Int) {
    }
}
