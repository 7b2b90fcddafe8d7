/*
 * Holds the coupon overview texts and type; every field defaults to empty text, CouponType.UNKNOWN
 * or an empty string.
 */
package instrument.coupons

import app.clicks2.ResourceText
import inv.feature.instrument.coupons.presentation.model.CouponType

data class InstrumentCouponsOverviewState(
    val couponYield: ResourceText = ResourceText.PlainText(""),
    val couponYieldHint: ResourceText = ResourceText.PlainText(""),
    val couponPeriod: ResourceText = ResourceText.PlainText(""),
    val couponType: CouponType = CouponType.UNKNOWN,
    val couponPaid: String = "",
) {
    companion object {
        /**
         * A shared instance with all defaults, used for a blank state.
         */
        val EMPTY = InstrumentCouponsOverviewState()
    }
}
