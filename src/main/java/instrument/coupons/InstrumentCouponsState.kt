/*
 * Bundles the overview, the coupon list, the coupon closest to payment and the coupon currency.
 */
package instrument.coupons

import app.instrument4.InstrumentDetail

data class InstrumentCouponsState(
    val overview: InstrumentCouponsOverviewState,
    val coupons: List<InstrumentDetail.CouponDetails>,
    val closestToPaymentDate: InstrumentDetail.CouponDetails?,
    val couponCurrencyCode: String,
)
