/*
 * Groups three strings (title, subtitle and value) that describe one asset row.
 */
package app.portfolio.assets

data class AssetContentDescription(
    val title: String,
    val subtitle: String,
    val value: String,
)
