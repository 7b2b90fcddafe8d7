/*
 * Tax display state: a shimmer flag plus a nullable tax sum and currency symbol.
 */
package inv.briritia.vo

import java.math.BigDecimal

data class TaxVO(
    val showShimmer: Boolean,
    val sumTax: BigDecimal?,
    val currencySymbol: String?
)
