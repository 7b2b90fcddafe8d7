package inv.feature.portfolio.settings.impl.domain.resolver

/**
 * How the assets are grouped on the sorting screen: by asset type, or by industry.
 */
enum class AssetsGroupSortOptions {
    BY_TYPE,
    BY_INDUSTRY,
}
