/*
 * Starts the long-running collectors that keep the shared sorter state current, all launched into
 * the given scope and cancelled with it. Three combine pipelines rebuild the securities, by-type
 * and by-industries sorters whenever their sort settings or non-null account preferences change,
 * and two more store the latest preferences and assets. Each pipeline then emits on updates, the
 * signal that the sorted-on-updates flow turns into a fresh sort.
 */
package inv.feature.portfolio.main.composite.impl.domain.interactor.assetSection

import inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssets.AssetsComparatorProvider
import inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByIndustries.SortByIndustriesComparatorsFactory
import inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByType.AssetsByTypeComparatorProvider

import app.assets.sort.AssetSortingPipeline
import app.order.sort.AssetSortingSource
import app.portfolio.sorting.IndustrySortConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import logging.Logger2

import portfolio2.AccountPreferences2

import portfolio.assets.PortfolioAssetsElement

private fun CoroutineScope.startSorting(
    sorter: AssetSectionSorterImpl,
    accountPreferencesFlow: Flow<AccountPreferences2>,
    assetsFlow: Flow<PortfolioAssetsElement?>,
) {
    Logger2.root.log("startSorting")
    with(sorter) {
        with(settings) {
            // combine waits for a value from each side, so no sorter exists until a non-null
            // preference arrives, and each new settings or preferences value replaces the sorter.
            combine(assetsSorting, accountPreferences.filterNotNull()) { assetsSorting, accountPreferences ->
                assetSorter =
                    AssetSortingSource(
                        AssetsComparatorProvider(assetsSorting, accountPreferences, sortConfigHolder.config),
                    )
                updates.emit(Unit)
            }.launchIn(this@startSorting)
            combine(assetsByTypeSorting, accountPreferences.filterNotNull()) { config, preferences ->
                byTypeSorter = AssetSortingPipeline(AssetsByTypeComparatorProvider(config, preferences, false))
                byTypeReversedSorter = AssetSortingPipeline(AssetsByTypeComparatorProvider(config, preferences, true))
                updates.emit(Unit)
            }.launchIn(this@startSorting)
            combine(assetsByIndustriesSorting, accountPreferences.filterNotNull()) { config, preferences ->
                industriesSorter =
                    IndustrySortConfig(SortByIndustriesComparatorsFactory(config, preferences.chosenCurrency.currencyCode))
                updates.emit(Unit)
            }.launchIn(this@startSorting)
        }

        // distinctUntilChanged skips preferences and assets equal to the previous ones, so repeats
        // trigger no extra sort, and each value is stored before the signal so the sort reads it.
        accountPreferencesFlow
            .distinctUntilChanged()
            .onEach {
                Logger2.root.log("accountPreferencesFlow.emit")
                accountPreferences.value = it
                updates.emit(Unit)
            }.launchIn(this@startSorting)

        assetsFlow
            .distinctUntilChanged()
            .onEach {
                Logger2.root.log("assetsFlow.emit")
                assets = it
                updates.emit(Unit)
            }.launchIn(this@startSorting)
    }
}

/** Wires this sorter to its inputs inside scope (see startSorting). */
internal fun AssetSectionSorterImpl.startSortingIn(
    scope: CoroutineScope,
    accountPreferencesFlow: Flow<AccountPreferences2>,
    assetsFlow: Flow<PortfolioAssetsElement?>,
) = scope.startSorting(this, accountPreferencesFlow, assetsFlow)
