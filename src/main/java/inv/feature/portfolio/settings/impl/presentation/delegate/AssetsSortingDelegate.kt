/*
 * Keeps the asset-sorting list in step with the chosen sort item. Emissions from the view model's
 * sortingItemState flow and taps on AssetsSortingItemCell rows both end in applySortItem. That
 * method asks the cell factory for cells built around the chosen item, records them and the chosen
 * id in the shared SortItemSelection, and diffs them into the adapter. The view model, factory and
 * selection are resolved lazily from the delegate's scope, without synchronization. onCreate
 * installs the click listener and onViewCreated starts the flow collection.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.settings.impl.presentation.delegate

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import app.cells.BindableItem
import app.cells.Cell
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsSortingItem
import inv.feature.portfolio.settings.impl.presentation.AssetsSortingFragment
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.AssetsSortingItemCell
import inv.feature.portfolio.settings.impl.presentation.cell.factory.AssetsSortingCellFactory
import inv.feature.portfolio.settings.impl.presentation.viewmodel.AssetsSettingViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.coroutineScope
import assets.sorting2.SortItemSelection
import org.koin.androidx.viewmodel.resolveViewModel

class AssetsSortingDelegate(
    fragment: AssetsSortingFragment,
    val adapter: HeaderedItemList
) : FragmentDelegate<AssetsSortingFragment>(fragment) {

    /**
     * Resolved against the fragment's own ViewModelStore and creation extras, so repeated
     * resolution from the same fragment store yields the same AssetsSettingViewModel instance.
     */
    private val viewModel: AssetsSettingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = this.fragment
        resolveViewModel(
            AssetsSettingViewModel::class,
            owner.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    private val itemMapper: AssetsSortingCellFactory by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(AssetsSortingCellFactory::class, null, null)
    }
    /**
     * The one selection object that applySortItem writes and the click handler reads to decide
     * whether a tap hits the current item.
     */
    private val sortState: SortItemSelection by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(SortItemSelection::class, null, null)
    }

    /** The apply button (DispatchingClickListener 14) reads the selection, the cell factory and the view model through these. */
    @JvmField
    internal val state: Lazy<SortItemSelection> = lazy(LazyThreadSafetyMode.NONE) { sortState }
    @JvmField
    internal val cellFactory: Lazy<AssetsSortingCellFactory> = lazy(LazyThreadSafetyMode.NONE) { itemMapper }
    @JvmField
    internal val settingsViewModel: Lazy<AssetsSettingViewModel> = lazy(LazyThreadSafetyMode.NONE) { viewModel }

    /**
     * The adapter is cleared first, so the list stays empty until the first applySortItem call
     * fills it.
     */
    override fun onCreate() = with(adapter) {
        clear()
        listener = object : ItemClickListener {

            override fun onItemClick(item: BindableItem<*>, view: View?, data: Any?) {
                handleItemClick(item, view)
            }

            private fun handleItemClick(cell: BindableItem<*>, view: View?) {
                // Any other item type is ignored.
                if (cell is AssetsSortingItemCell) {
                    val sortItem = cell.item
                    val id = sortItem.sortItemId
                    // Tapping the already selected item flips its sort direction
                    val isAscending = if (sortItem.sortItemId == sortState.selectedId) {
                        // For example, if item 3 is selected and ascending, tapping it yields
                        // descending, while tapping item 5 keeps item 5's stored direction.
                        !sortItem.isAscending
                    } else {
                        sortItem.isAscending
                    }
                    // The subtitle is taken for the final direction, so its text matches the
                    // flipped arrow.
                    val subtitle = itemMapper.getSubtitle(id, isAscending)
                    applySortItem(
                        AssetsSortingItem(
                            id = id,
                            isAscending = isAscending,
                            subtitle = subtitle
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View) {
        // Each emission rebuilds the whole list, and the collection is cancelled with the
        // lifecycle's coroutine scope.
        viewModel.sortingItemState
            .onEach(::applySortItem)
            .launchIn(lifecycle.coroutineScope)
    }

    fun applySortItem(item: AssetsSortingItem) {
        val cellsWithState = itemMapper.createCellsByCurrent(item)
        // putAll merges rather than replaces, so entries from earlier calls whose keys are absent
        // from this map stay in items.
        sortState.items.putAll(cellsWithState)
        sortState.selectedId = item.id
        @Suppress("UNCHECKED_CAST")
        adapter.replaceWithDiff(cellsWithState.values.toList() as List<Cell>, true)
    }


}
