package inv.feature.portfolio.settings.api.domain.assetsSection

/**
 * Which sorting screen to open: the assets' order (ordinal 0) or the asset groups' order
 * (ordinal 1).
 */
enum class SortingScreenType {
    ASSETS_SORTING,
    ASSETS_GROUP_SORTING,
}
