/*
 * An expected revenue range whose lower bound may be null.
 */
package teldanor

import java.math.BigDecimal

data class ExpectedRevenue(
  val lowerBound: BigDecimal?,
  val upperBound: BigDecimal,
)
