/*
 * Holds eight display strings that describe one asset-type header.
 */
package app.portfolio.assets

data class AssetTypesHeaderContentDescription(
    val title: String,
    val subTitle: String,
    val value: String,
    val pnl: String,
    val longPart: String,
    val shortPart: String,
    val longValue: String,
    val shortValue: String,
)
