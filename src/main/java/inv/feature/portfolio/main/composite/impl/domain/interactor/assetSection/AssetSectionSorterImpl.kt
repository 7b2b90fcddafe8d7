/*
 * Sorts the asset-section layout on a background coroutine and publishes the latest sorted element
 * through a debounced signal stream. transform launches sortLoop in the caller's scope on the IO
 * dispatcher and returns a flow built on updates. sortLoop starts the sorting steps and stores
 * each sorted element in portfolioAssetsElement. The output flow does not carry elements itself:
 * each debounced signal reads whatever element is stored at that moment, so the output reflects
 * the field's value at emission time.
 */
package inv.feature.portfolio.main.composite.impl.domain.interactor.assetSection

import portfolio.assets.PortfolioAssetsElement
import currency.order.CurrencyListProvider
import app.coroutines.DispatcherProvider
import app.portfolio.sorting.IndustrySortConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger2
import portfolio2.AccountPreferences2
import util.sorting.SortConfigHolder
import app.events6.FlowTransform
import app.assets.sort.AssetSortingPipeline
import portfolio.settings.sorting.AssetsSortingSettings
import app.order.sort.AssetSortingSource

/**
 * Асинхронное переупорядочивание лейаута (секции с типом ASSET).
 * Учитывает актуальные настройки сортировки.
 */
internal class AssetSectionSorterImpl(
    internal val dispatcherProvider: DispatcherProvider,
    private val assetsSortingSettings: AssetsSortingSettings,
    internal val sortConfigHolder: SortConfigHolder,
) : FlowTransform {

    /**
     * These sorter fields are volatile because the sorting coroutine writes them on the IO
     * dispatcher while other threads can read them through the accessors below.
     */
    @Volatile
    private var assetSortingSource: AssetSortingSource? = null

    @Volatile
    private var sortingPipeline: AssetSortingPipeline? = null

    @Volatile
    private var otherSortingPipeline: AssetSortingPipeline? = null

    @Volatile
    private var industrySortConfig: IndustrySortConfig? = null

    @Volatile
    private var portfolioAssetsElement: PortfolioAssetsElement? = null

    @Volatile
    internal var assets: PortfolioAssetsElement? = null

    private val currencyListProvider = CurrencyListProvider()
    internal val accountPreferences = MutableStateFlow<AccountPreferences2?>(null)
    /**
     * updates has no replay and no buffer, so a signal emitted while nothing is collecting the
     * returned flow is lost rather than kept.
     */
    internal val updates = MutableSharedFlow<Unit>()

    // The sorting steps (startSorting, SortMapFlow) reach the sorter's state under these names.
    internal val settings get() = assetsSortingSettings
    internal var assetSorter: AssetSortingSource?
        get() = assetSortingSource
        set(value) { assetSortingSource = value }
    internal var byTypeSorter: AssetSortingPipeline?
        get() = sortingPipeline
        set(value) { sortingPipeline = value }
    internal var byTypeReversedSorter: AssetSortingPipeline?
        get() = otherSortingPipeline
        set(value) { otherSortingPipeline = value }
    internal var industriesSorter: IndustrySortConfig?
        get() = industrySortConfig
        set(value) { industrySortConfig = value }
    internal val currencySorter get() = currencyListProvider

    override fun transform(
        scope: CoroutineScope,
        filter: Flow<PortfolioAssetsElement>,
        flow: Flow<AccountPreferences2>
    ): Flow<PortfolioAssetsElement> {
        Logger2.root.debug("sort")

        scope.launch(dispatcherProvider.getIoDispatcher()) {
            sortLoop(this, flow, filter)
        }

        // debounce(150) passes a signal only after 150 ms with no newer one. Signals at 0, 50 and
        // 100 ms give one emission at about 250 ms, which reads the element stored at that time.
        // filterNotNull hides all output until the first sorted element exists.
        return updates.debounce(150)
            .map { portfolioAssetsElement }
            .filterNotNull()
    }

    /**
     * Sorts each new assets element with the sorters that the current settings and preferences
     * build, and keeps the latest result for the debounced output.
     */
    private suspend fun sortLoop(scope: CoroutineScope, preferences: Flow<AccountPreferences2>, assets: Flow<PortfolioAssetsElement>) {
        startSortingIn(scope, preferences, assets)
        sortedOnUpdates().collect { portfolioAssetsElement = it }
    }
}
