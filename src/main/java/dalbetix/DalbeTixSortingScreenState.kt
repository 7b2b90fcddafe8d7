package dalbetix

import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByIndustriesSortingItem
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingItem
import inv.feature.portfolio.settings.impl.domain.resolver.AssetsGroupSortOptions

/**
 * Both sorting items are held whatever currentOption is.
 */
data class DalbeTixSortingScreenState(
    val currentOption: AssetsGroupSortOptions,
    val typeItem: AssetsByTypeSortingItem,
    val industryItem: AssetsByIndustriesSortingItem
)
