/*
 * A list row for one sort option. It casts the inflated view to AssetsSortingItemView and wraps
 * that view in a binding. On bind it copies the title, the current-sort icon, the sort direction
 * and the divider from its state onto the view.
 */
package inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting

import android.view.View
import app.portfolio.binding.SortingItemsBinding
import app.cells.BindableItem
import inv.feature.portfolio.settings.impl.presentation.view.AssetsSortingItemView
import ru.melrano.investor.R
import assets.sorting.AssetsSortingItemState

class AssetsSortingItemCell(
        val item: AssetsSortingItemState
) : BindableItem<SortingItemsBinding>() {

    override fun createBinding(view: View): SortingItemsBinding {
        val itemView = view as AssetsSortingItemView
        val binding = SortingItemsBinding(itemView, itemView)
        return binding
    }

    override fun getLayoutRes(): Int = R.layout.assets_sorting_item_cell

    /**
     * Two cells count as the same item only when they have this exact class and equal states, so
     * any change in the state makes a new item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (AssetsSortingItemCell::class.java != other.javaClass) return false

        other as AssetsSortingItemCell

        return item == other.item
    }

    /**
     * Reads draggable, which is fixed at true, so this cell always reports itself as clickable.
     */
    override fun isClickable(): Boolean {
        return draggable
    }

    private val draggable = true

    override fun bind2(binding: SortingItemsBinding, position: Int) = with(binding.secondItem) {
        setTitle(item.titleRes)
        // Only isCurrent decides whether the sort icon shows.
        sortIconVisibility = item.isCurrent
        setAscendingSort(item.isAscending)
        dividerVisibility = item.isDividerVisible
    }
}
