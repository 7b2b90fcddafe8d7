/*
 * Holds the description strings for an industry header, including labels and values for its long
 * and short parts.
 */
package app.portfolio.assets

data class AssetIndustriesHeaderContentDescription(
    val title: String,
    val subTitle: String,
    val value: String,
    val pnl: String,
    val longPart: String,
    val shortPart: String,

    val longValue: String,
    val shortValue: String,
)
