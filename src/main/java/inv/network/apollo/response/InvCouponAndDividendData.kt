/*
 * Bundles an instrument's trading attributes with its coupon and dividend lists in one immutable
 * record.
 */
package inv.network.apollo.response

import java.math.BigDecimal

/**
 * Every field has a default, so partial data can build an instance: issuerId falls back to -1,
 * minStep to zero, and both lists to empty.
 */
data class InvCouponAndDividendData(
    val id: String = "",
    val exchange: String = "",
    val classcode: String = "",
    val settlementType: String = "",
    val ticker: String = "",
    val name: String = "",
    val isin: String = "",
    val lotSize: Int = 0,
    val typeName: String = "",
    val mainTypeName: String = "",
    val currency: String = "",
    val minStep: BigDecimal = BigDecimal.ZERO,
    val issuerId: Long = -1L,
    val isActiveForTrade: Boolean = false,
    val isActive: Boolean = false,
    val asset: String = "",
    val marketCode: String = "",
    val couponData: List<InvCouponData> = emptyList(),
    val dividendData: List<DividendData> = emptyList()
)
