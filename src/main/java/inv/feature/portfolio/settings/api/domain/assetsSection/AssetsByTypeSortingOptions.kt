package inv.feature.portfolio.settings.api.domain.assetsSection

/**
 * How the asset type groups are ordered: by hand, or by their cost.
 */
enum class AssetsByTypeSortingOptions {
    MANUAL,
    COST,
}
