package app.portfolio.assets

/**
 * One row of the assets section: an account header, or a group of assets by type or by industry.
 */
sealed interface AssetListItem
