/*
 * Groups four strings (title, subtitle, value and pnl) that describe an account header.
 */
package app.portfolio.assets

data class AssetAccountHeaderContentDescription(
    val title: String,
    val subTitle: String,
    val value: String,
    val pnl: String
)
