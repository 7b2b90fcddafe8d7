/*
 * Holds an instrument's market figures as nullable strings, so any figure may be absent.
 */
package app.selection

data class MarketData(
    val currentPrice: String?,
    val targetPrice: String?,
    @JvmField
    val potentialGrowth: String?,
    @JvmField
    val effectiveYield: String?,
    val maturityDate: String?,
    val yieldDateType: String?,
    val couponPercent: String?,
    val offerDate: String?,
    @JvmField
    val extendedDD: IndicatorExtended?,
    val extendedPE: IndicatorExtended?
)
