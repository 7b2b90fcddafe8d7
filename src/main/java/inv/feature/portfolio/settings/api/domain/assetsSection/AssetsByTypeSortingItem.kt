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
{

    companion object {
        /**
         * A copy of [item] with its three fields given; a field whose bit, counted by its place in
         * the constructor (currentType is bit 0), is set in [mask] keeps the value that [item] holds.
         */
        @JvmStatic
        fun copyWithDefaults(
            item: AssetsByTypeSortingItem,
            currentType: AssetsByTypeSortingOptions?,
            costSortIsAscending: Boolean,
            manualSortOrder: List<ManualSortItem>?,
            mask: Int,
        ): AssetsByTypeSortingItem {
            fun <T> pick(bit: Int, given: T, kept: T): T = if (mask and (1 shl bit) != 0) kept else given
            return item.copy(
                currentType = pick(0, currentType, item.currentType)!!,
                costSortIsAscending = pick(1, costSortIsAscending, item.costSortIsAscending),
                manualSortOrder = pick(2, manualSortOrder, item.manualSortOrder)!!,
            )
        }
    }
}
