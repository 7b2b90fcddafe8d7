/*
 * A row for one sort option built from a DalbeTixSortItemState. It reuses the
 * AssetsSortingItemView layout of the plain sorting row. On bind it sets the title, the active
 * state, the sort direction and the divider.
 */
package inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting

import android.view.View
import app.portfolio.binding.SortingItemsBinding
import app.cells.BindableItem
import inv.feature.portfolio.settings.impl.presentation.view.AssetsSortingItemView
import ru.melrano.investor.R
import assets.sorting.DalbeTixSortItemState

internal class DalbeTixSortingItemCell(
        internal val item: DalbeTixSortItemState
) : BindableItem<SortingItemsBinding>() {

    override fun createBinding(view: View): SortingItemsBinding {
        val itemView = view as AssetsSortingItemView
        val binding = SortingItemsBinding(itemView, itemView)
        return binding
    }

    override fun getLayoutRes(): Int = R.layout.assets_sorting_item_cell

    /**
     * Sameness follows equality of the state, so a cell whose active flag or direction changes
     * counts as a new item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (DalbeTixSortingItemCell::class.java != other.javaClass) return false

        other as DalbeTixSortingItemCell

        return item == other.item
    }

    /**
     * draggable is fixed at true, so this cell always reports itself as clickable.
     */
    override fun isClickable(): Boolean {
        return draggable
    }

    private val draggable = true

    override fun bind2(binding: SortingItemsBinding, position: Int) = with(binding.secondItem) {
        setTitle(item.titleRes)
        setState(item.isActive)
        setAscendingSort(item.isAscending)
        dividerVisibility = item.isDividerVisible
    }
}
