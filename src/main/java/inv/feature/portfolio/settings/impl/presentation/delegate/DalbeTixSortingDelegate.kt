/*
 * Builds and updates the cells of an asset sorting settings screen: a row of sort option chips, a
 * group of sorting item cells, the footer cells and a closing space cell. The current sort state
 * lives in an AssetsSortingSettings object taken from the scope. A new state can come from the
 * view model's combinedOptionsEvents flow, from a tap on a price sort item, or from the manual
 * sorting switch. Each new state is a copy of sortingGroup. It is rendered through
 * AssetsSortingRenderer and written back to the settings. Taps and switch changes are also
 * reported to viewModel.listListener.
 */
package inv.feature.portfolio.settings.impl.presentation.delegate

import android.view.View
import cellgroups.CellGroups
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import app.ui.chip.ChipData
import app.util.DispatchingListener
import domain.sorting.DalbeTixSortDefaults
import domain.sorting.EntityCache
import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByIndustriesSortingItem
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingOptions
import inv.feature.portfolio.settings.impl.presentation.AssetsSortingFragment
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.DalbeTixSortingChipsCell
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.DalbeTixSortingItemCell
import inv.feature.portfolio.settings.impl.presentation.viewmodel.AssetsSettingViewModel
import kotlinx.coroutines.launch
import app.currency3.UiHelpers
import ru.melrano.investor.R
import assets.sorting2.AssetsSortingRenderer
import assets.sorting2.AssetsSortingSettings

internal class DalbeTixSortingDelegate(
    fragment: AssetsSortingFragment,
    private val cellGroup: HeaderedItemList,
    private val footerCells: HeaderedItemList
) : FragmentDelegate<AssetsSortingFragment>(fragment) {

    /**
     * Both lazies use NONE mode, so the first access has no locking. The settings object and the
     * renderer are resolved only when they are first read, from whatever thread reads them.
     */
    private val sortingStateLazy = lazy(LazyThreadSafetyMode.NONE) {
        scope.get<AssetsSortingSettings>()
    }
    private val sortingState by sortingStateLazy

    private val interactorLazy: Lazy<AssetsSortingRenderer> =
        lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    private val interactor by interactorLazy

    /**
     * chipsGroup reads this lazy while the delegate is being constructed. So the EntityCache is in
     * practice resolved at construction, not deferred.
     */
    internal val storeLazy: Lazy<EntityCache> =
        lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    /**
     * This field must stay above chipsGroup. Property initializers run in declaration order, so
     * moving it below would hand a null listener to the chips cell.
     */
    private val chipsListener = DispatchingListener(this, 20)

    private val viewModelLazy = viewModel<AssetsSettingViewModel>()
    @get:JvmName("getViewModel")
    internal val viewModel by viewModelLazy

    /** The apply button (DispatchingClickListener 14) saves the chosen items and the on-screen group order through these. */
    @get:JvmName("getSelectedItems")
    internal val selectedItems: AssetsSortingSettings get() = sortingState
    /**
     * This is the same instance as footerCells, so items placed there by renderDraggableItems are
     * visible through it.
     */
    @JvmField
    internal val adapter: HeaderedItemList = footerCells

    private val chipsGroup: HeaderedItemList = storeLazy.value.run {
        val chipList = buildList {
            // Each option is cached under its name, and the chip uses that same name as its id.
            DalbeTixSortDefaults.SORT_OPTIONS.forEach { code ->
                cache.put(code.name, code)
                // The label is picked by ordinal. Ordinal 0 gets the type button text and 1 gets
                // the industry button text. Any option in SORT_OPTIONS with a higher ordinal
                // throws during construction.
                val textId = when (code.ordinal) {
                    0 -> store.getText(R.string.assets_group_chip_type_button, "")
                    1 -> store.getText(R.string.assets_group_chip_industry_button, "")
                    else -> throw NoWhenBranchMatchedException()
                }
                // Only the option equal to DEFAULT_SORT starts checked.
                add(
                    ChipData(
                        textId,
                        code.name,
                        checked = code == DalbeTixSortDefaults.DEFAULT_SORT
                    )
                )
            }
        }
        val chipsCell = DalbeTixSortingChipsCell(chipList, chipsListener)
        // The chips cell is wrapped in its own group so that onCreate can add it as one unit.
        HeaderedItemList().also { group ->
            CellGroups.add(group, chipsCell)
        }
    }

    private val itemsGroup: HeaderedItemList = HeaderedItemList().apply {
        // Only DalbeTixSortingItemCell clicks with one of the two price sort ids act. Every other
        // cell or id is ignored.
        listener = ItemClickListener { bindableItem, _, _ ->
            if (bindableItem is DalbeTixSortingItemCell) {
                when (bindableItem.item.itemId) {
                    R.id.asset_type_sort_price_id -> {
                        val sorting = sortingState
                        val currentState = sorting.sortingGroup
                        val typeItem = sorting.typeSorting
                        // If sortingGroup or typeSorting is still null, for example before the
                        // first flow emission, newState is null and the tap does nothing.
                        // Otherwise only the cost direction flips: costSortIsAscending true
                        // becomes false.
                        val newState = if (currentState != null && typeItem != null) {
                            currentState.copy(
                                typeItem = typeItem.copy(
                                    costSortIsAscending = !typeItem.costSortIsAscending
                                )
                            )
                        } else {
                            null
                        }
                        if (newState != null) {
                            // handleChangeManualSortingState is passed as the switch callback, so
                            // a switch in the re-rendered cells routes back into this delegate.
                            interactor.renderSortingCells(newState, itemsGroup) { isManualEnabled ->
                                handleChangeManualSortingState(isManualEnabled)
                            }
                            // All three fields are set together, so typeSorting and
                            // industrySorting keep matching the parts of sortingGroup.
                            sorting.apply {
                                typeSorting = newState.typeItem
                                industrySorting = newState.industryItem
                                sortingGroup = newState
                            }
                            viewModel.listListener.run {
                                // The new direction picks the callback: ascending calls
                                // onFilterApplied, descending calls onSearchCleared.
                                if (newState.typeItem.costSortIsAscending) {
                                    onFilterApplied()
                                } else {
                                    onSearchCleared()
                                }
                            }
                        }
                    }
                    R.id.asset_industry_sort_price_id -> {
                        val sorting = sortingState
                        val currentState = sorting.sortingGroup
                        val industryItem = sorting.industrySorting
                        val newState = if (currentState != null && industryItem != null) {
                            // The industry item is rebuilt with the negated direction. For
                            // example, isAscending false becomes a new item with true, which then
                            // calls onSelectionCleared.
                            currentState.copy(
                                industryItem = AssetsByIndustriesSortingItem(!industryItem.isAscending)
                            )
                        } else {
                            null
                        }
                        if (newState != null) {
                            interactor.renderSortingCells(newState, itemsGroup) { isManualEnabled ->
                                handleChangeManualSortingState(isManualEnabled)
                            }
                            sorting.apply {
                                typeSorting = newState.typeItem
                                industrySorting = newState.industryItem
                                sortingGroup = newState
                            }
                            viewModel.listListener.run {
                                if (newState.industryItem.isAscending) {
                                    onSelectionCleared()
                                } else {
                                    onEmptyStateShown()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate() {
        // Clearing first keeps a repeated onCreate from adding the groups twice. The order of the
        // adds is the on-screen order: chips, items, footer, space.
        with(cellGroup) {
            clear()
            CellGroups.add(this, chipsGroup)
            CellGroups.add(this, itemsGroup)
            CellGroups.add(this, footerCells)
            CellGroups.add(
                this,
                SpaceCell(
                    fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium),
                    1
                )
            )
        }
    }

    override fun onViewCreated(view: View) {
        // Each emitted state replaces all three local fields. That overrides any change made by a
        // tap or the switch since the previous emission.
        UiHelpers.getOrCreateLifecycleScope(lifecycle).launch {
            viewModel.combinedOptionsEvents.collect { state ->
                interactor.renderSortingCells(state, itemsGroup) { manageManualSorting ->
                    handleChangeManualSortingState(manageManualSorting)
                }
                // The footer is re-rendered only here and in handleChangeManualSortingState. Price
                // taps leave the footer cells as they are.
                interactor.renderDraggableItems(state, footerCells)
                sortingState.apply {
                    typeSorting = state.typeItem
                    industrySorting = state.industryItem
                    sortingGroup = state
                }
            }
        }
    }

    private fun handleChangeManualSortingState(
        isManualBySwitcher: Boolean
    ) {
        val sorting = sortingState
        val currentState = sorting.sortingGroup
        val typeItem = sorting.typeSorting
        // The switch on maps to MANUAL and off maps to COST. copy keeps the other type fields,
        // such as costSortIsAscending.
        val newState = if (currentState != null && typeItem != null) {
            currentState.copy(
                typeItem = typeItem.copy(
                    currentType = if (isManualBySwitcher) {
                        AssetsByTypeSortingOptions.MANUAL
                    } else {
                        AssetsByTypeSortingOptions.COST
                    }
                )
            )
        } else {
            null
        }
        if (newState != null) {
            // The same function is passed again as the callback, so each re-render keeps the
            // switch wired back to this method.
            interactor.renderSortingCells(newState, itemsGroup) { isManualEnabled ->
                handleChangeManualSortingState(isManualEnabled)
            }
            interactor.renderDraggableItems(newState, footerCells)
            sorting.apply {
                typeSorting = newState.typeItem
                industrySorting = newState.industryItem
                sortingGroup = newState
            }
        }
        // The switch state is reported even when there is no sorting state to update yet
        viewModel.listListener.onTotalsToggled(isManualBySwitcher)
    }
}
