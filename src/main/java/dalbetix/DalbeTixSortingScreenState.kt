/*
 * Data class bundling the current AssetsGroupSortOptions with one by-type and one by-industry
 * sorting item; @JvmField exposes each as a plain Java field without a getter.
 */
package dalbetix

import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByIndustriesSortingItem
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingItem
import inv.feature.portfolio.settings.impl.domain.resolver.AssetsGroupSortOptions

data class DalbeTixSortingScreenState(
    @JvmField
    val currentOption: AssetsGroupSortOptions,
    @JvmField
    val typeItem: AssetsByTypeSortingItem,
    @JvmField
    val industryItem: AssetsByIndustriesSortingItem
)
