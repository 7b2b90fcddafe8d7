/*
 * Identifies an asset group by its type and industry strings; data-class equality compares both.
 */
package app.portfolio.assets

data class AssetGroupId(val type: String, val industry: String)
