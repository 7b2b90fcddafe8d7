/*
 * Builds one sorting-option row from a fixed AssetsSortingItem. The title resource comes from
 * AssetsSortingCellFactory.getTitleResId for the item's id, and the direction and current flag are
 * copied from the item. Only the divider depends on the previous cell passed in.
 */
package inv.feature.portfolio.settings.impl.presentation.cell.factory

import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsSortingItem
import inv.feature.portfolio.settings.api.domain.assetsSection.SortItemId
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.AssetsSortingItemCell
import assets.sorting.AssetsSortingItemState

internal class CreateCellsByCurrentFunction(
    private val item: AssetsSortingItem,
    private val factory: AssetsSortingCellFactory
) : (SortItemId?, AssetsSortingItemCell?) -> AssetsSortingItemCell {
    override fun invoke(
        currentId: SortItemId?,
        previous: AssetsSortingItemCell?
    ): AssetsSortingItemCell {

        val sortId = item.id
        val sortTitleRes = AssetsSortingCellFactory.getTitleResId(sortId)
        val isAscending = item.isAscending
        val isCurrentId = item.isCurrent
        // The divider stays hidden after a cell whose divider is hidden
        val isPreviousDividerVisible = previous?.item?.isDividerVisible == false
        // With a null previous cell, null == false is false, so the divider shows. A previous cell
        // with a shown divider also gives false, and the divider shows.
        val isDividerVisible = !(isPreviousDividerVisible)

        val itemCell = AssetsSortingItemCell(
            AssetsSortingItemState(
                sortId,
                sortTitleRes,
                isDividerVisible,
                isAscending,
                isCurrentId
            )
        )

        return itemCell

    }
}
