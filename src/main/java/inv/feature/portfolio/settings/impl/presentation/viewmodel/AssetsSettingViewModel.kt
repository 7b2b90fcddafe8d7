/*
 * Keeps the sorting settings for a portfolio's assets screen. It merges the chosen grouping with
 * the stored by-type and by-industries sortings into one screen state, and writes each user choice
 * back to the repository. The grouping lives only in memory, starting from a default, while the
 * sortings come from the repository. Saving the main asset sorting also reports its criterion and
 * direction to the list listener.
 */
package inv.feature.portfolio.settings.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.portfolio.analytics.AssetsListListener
import inv.feature.portfolio.analytics.api.model.SortAssets
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByIndustriesSortingItem
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingItem
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsSortingItem
import inv.feature.portfolio.settings.impl.domain.resolver.AssetsGroupSortOptions
import domain.sorting.DalbeTixSortDefaults
import dalbetix.DalbeTixSortingScreenState
import portfolio.settings.sorting.AssetsSortingSettings
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AssetsSettingViewModel(
    private val repository: AssetsSortingSettings,
    @get:JvmName("getListListener")
    internal val listListener: AssetsListListener,
) : ViewModel() {

    /**
     * With a replay of one and DROP_OLDEST, only the newest screen state is kept. A late collector
     * gets it at once, and emit never suspends.
     */
    private val combinedOptionsFlow = MutableSharedFlow<DalbeTixSortingScreenState>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val combinedOptionsEvents = combinedOptionsFlow

    /**
     * Seeded with DEFAULT_SORT, so combine has a grouping to pair with the stored sortings before
     * the user picks one.
     */
    private val groupSortOptionsState = MutableStateFlow(DalbeTixSortDefaults.DEFAULT_SORT)
    /**
     * The main sorting is read straight from the repository and is not part of the combined screen
     * state.
     */
    val sortingItemState = repository.getAssetsSorting()

    /** The chosen grouping; the apply button (DispatchingClickListener 14) saves the matching sorting. */
    @JvmField
    internal val groupingType: StateFlow<AssetsGroupSortOptions> = groupSortOptionsState

    init {
        // combine waits until all three flows have emitted once, then rebuilds the state on every
        // change. Since the emit sits inside the transform, the bare collect() only drives it for
        // as long as viewModelScope lives.
        viewModelScope.launch {
            combine(
                groupSortOptionsState,
                repository.getAssetsByTypeSorting(),
                repository.getAssetsByIndustriesSorting()
            ) { option, byType, byIndustries ->
                combinedOptionsFlow.emit(DalbeTixSortingScreenState(option, byType, byIndustries))
            }.collect()
        }
    }

    fun saveAssetsSortingByType(item: AssetsByTypeSortingItem) {
        viewModelScope.launch {
            repository.setAssetsByTypeSorting(item)
        }
    }

    /**
     * The setting is saved first, so the analytics call runs only if setAssetsSorting returns
     * normally.
     */
    fun saveAssetsSortingItem(item: AssetsSortingItem) =
        viewModelScope.launch {
            repository.setAssetsSorting(item)
            // Maps the position of the sorting criterion to its analytics value
            val model = when (item.id.ordinal) {
                0 -> SortAssets.SORT_BY_ALPHABETICALLY
                1 -> SortAssets.SORT_BY_CURRENT_PRICE
                2 -> SortAssets.SORT_BY_ABSOLUTE_PROFIT
                3 -> SortAssets.SORT_BY_RELATIVE_PROFIT
                4 -> SortAssets.SORT_BY_INITIAL_COST
                else -> throw NoWhenBranchMatchedException()
            }
            listListener.onSortChanged(model, item.isAscending)
        }

    /** saveAssetsSortingByType under the name that the apply button (DispatchingClickListener 14) calls. */
    fun saveTypeSorting(item: AssetsByTypeSortingItem) = saveAssetsSortingByType(item)

    /** saveAssetsSortingByIndustry under the name that the apply button (DispatchingClickListener 14) calls. */
    fun saveIndustriesSorting(item: AssetsByIndustriesSortingItem) = saveAssetsSortingByIndustry(item)

    /**
     * A null option is ignored and the current grouping stays. Re-emitting an equal option yields
     * no new screen state, because StateFlow skips equal values.
     */
    fun changeGroupOption(option: AssetsGroupSortOptions?) {
        viewModelScope.launch {
            option?.let {
                groupSortOptionsState.emit(it)
            }
        }
    }

    /**
     * Returns the launched Job, while saveAssetsSortingByType returns Unit.
     */
    fun saveAssetsSortingByIndustry(item: AssetsByIndustriesSortingItem) =
        viewModelScope.launch {
            repository.setAssetsByIndustriesSorting(item)
        }
}
