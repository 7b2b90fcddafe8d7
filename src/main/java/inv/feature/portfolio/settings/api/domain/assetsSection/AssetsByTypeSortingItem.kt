package inv.feature.portfolio.settings.api.domain.assetsSection

import java.io.Serializable

/**
 * manualSortOrder is kept as a List so it survives Java serialization.
 */
data class AssetsByTypeSortingItem(
    val currentType: AssetsByTypeSortingOptions,
    val costSortIsAscending: Boolean,
    val manualSortOrder: List<ManualSortItem>,
) : Serializable
