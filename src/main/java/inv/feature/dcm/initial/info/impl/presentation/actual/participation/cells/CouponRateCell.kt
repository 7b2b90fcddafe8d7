/*
 * Recycler cell for the coupon rate. At construction it picks one binder. When a lower bound
 * exists below the upper bound, it uses an editable FlexibleCouponRateState; otherwise it uses
 * PercentObreRex with the upper bound. View creation, binding and recycle-time unbinding all go
 * through that binder.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding7.LayoutBinding
import app.cells.BindableItem
import app.accountcard.ParticipationBinder
import app.accountcard.PercentObreRex
import java.math.BigDecimal
import ru.melrano.investor.R

internal class CouponRateCell(
    val couponRate: String,
    val couponLowerBound: BigDecimal?,
    val couponUpperBound: BigDecimal,
    val onCouponRateChanged: (String, Boolean) -> Unit,
) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ibo_participation_coupon_rate_cell

    /**
     * Example: bounds 8 and 10 give the flexible state. A null lower bound, or bounds 10 and 10,
     * give the fixed one.
     */
    private val rateState: ParticipationBinder =
        when {
            (couponLowerBound != null && couponLowerBound < couponUpperBound) ->
                FlexibleCouponRateState(couponRate, couponLowerBound, couponUpperBound, onCouponRateChanged)

            else -> PercentObreRex(couponUpperBound)
        }

    override fun createBinding(view: View): ViewBinding =
        rateState.create(view)

    override fun bind2(binding: ViewBinding, position: Int) {
        rateState.bind(binding as LayoutBinding)
    }

    override fun onViewRecycled(binding: ViewBinding) {
        rateState.unbind(binding as LayoutBinding)
    }

    /**
     * BigDecimal == uses equals, which also compares scale, so 10.0 and 10.00 count as different
     * items here.
     */
    override fun isSameItem(other: BindableItem<*>) =
        other::class == this@CouponRateCell::class &&
            couponRate == (other as CouponRateCell).couponRate &&
            couponLowerBound == other.couponLowerBound &&
            couponUpperBound == other.couponUpperBound
}
