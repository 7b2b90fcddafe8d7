/*
 * A coupon rate range whose lower bound may be null.
 */
package teldanor

import java.math.BigDecimal

data class CouponRates(
  val rateLowerBound: BigDecimal?,
  val rateUpperBound: BigDecimal,
)
