/*
 * A cell with no layout resource that wraps its view in ViewOnlyBinding.
 */
package inv.feature.promotions.referral.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.ui.binding6.ViewOnlyBinding

class ReferralShowMoreCell : BindableItem<ViewOnlyBinding>() {


    override fun getLayoutRes(): Int {
        return 0
    }

    override fun createBinding(view: View): ViewOnlyBinding = ViewOnlyBinding(view)

    /**
     * No data to bind; the view is shown as inflated.
     */
    override fun bind2(viewBinding: ViewOnlyBinding, position: Int) {

    }
}
