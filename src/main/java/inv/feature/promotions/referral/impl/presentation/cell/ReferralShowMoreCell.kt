package inv.feature.promotions.referral.impl.presentation.cell

import app.cells.BindableItem

class ReferralShowMoreCell : BindableItem<Any>() {


    override fun getLayoutRes(): Int {
        return 0
    }

    /**
     * The cell carries no data, so there is nothing to bind.
     */
    override fun bind(viewBinding: Any, position: Int) {

    }
}
