package inv.feature.portfolio.settings.api.domain.assetsSection

import java.io.Serializable

/**
 * manualSortOrder is kept as a List so it survives Java serialization.
 */
data class AssetsByTypeSortingItem(
    @JvmField
    val currentType: AssetsByTypeSortingOptions,
    @JvmField
    val costSortIsAscending: Boolean,
    @JvmField
    val manualSortOrder: List<ManualSortItem>,
) : Serializable
