package inv.feature.portfolio.main.composite.impl.domain.interactor.assetSection

import portfolio.assets.PortfolioAssetsElement
import currency.order.CurrencyListProvider
import app.coroutines.DispatcherProvider
import app.portfolio.sorting.IndustrySortConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger2
import portfoliomodels.AccountPreferences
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
     * Volatile so the latest write is visible to the map step of the returned flow, on whatever
     * thread it runs.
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

    private val currencyListProvider = CurrencyListProvider()
    internal val accountPreferences = MutableStateFlow<AccountPreferences?>(null)
    internal val updates = MutableSharedFlow<Unit>()

    override fun transform(
        scope: CoroutineScope,
        filter: Flow<Any?>,
        flow: Flow<Any?>
    ): Flow<Any?> {
        Logger2.root.debug("sort")

        // Launched in the caller's scope, so cancelling that scope also stops the loop.
        scope.launch(dispatcherProvider.getIoDispatcher()) {
            sortLoop(this, flow, filter)
        }

        // A burst of update signals becomes one emission 150 ms after the last signal. The element
        // is read at that moment, and nothing is emitted while it is still null.
        return updates.debounce(150)
            .map { portfolioAssetsElement }
            .filterNotNull()
    }
}
