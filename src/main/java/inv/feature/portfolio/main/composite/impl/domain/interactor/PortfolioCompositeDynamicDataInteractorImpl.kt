/*
 * Keeps a live portfolio data connection: it exposes the repository's connection, error and item
 * streams, and starts the repository's item load when needed. The three flows are built once, at
 * construction, so every caller shares the same upstream definitions. addItem starts a load job
 * the first time, or after the previous job has finished or been cancelled, and then forwards the
 * item. closeConnection cancels that job and clears the repository, so the next addItem begins a
 * fresh load.
 */
package inv.feature.portfolio.main.composite.impl.domain.interactor

import app.portfolio.composite.PortfolioSocketRepository
import app.coroutines.DispatcherProvider
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.impl.domain.SocketError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import portfolio.composite.PortfolioDynamicDataRepository
import portfoliosettings.PortfolioSettingsInteractor

internal class PortfolioCompositeDynamicDataInteractorImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val dynamicDataRepository: PortfolioDynamicDataRepository,
    private val settingsInteractor: PortfolioSettingsInteractor,
) : PortfolioSocketRepository {

    private var job: Job? = null

    private val connectedFlow: Flow<Boolean> = dynamicDataRepository.connectionStateFlow()

    private val errorsFlow: Flow<SocketError> = dynamicDataRepository.updatesFlow()

    /**
     * combine emits only after both sources have produced a value, and then again on each new
     * value from either one. When the setting is false, aggregation items are dropped, so
     * [Aggregation, A, B] becomes [A, B].
     */
    private val itemsFlow: Flow<List<PortfolioItem>> = dynamicDataRepository.mappedItemsFlow().combine(
        settingsInteractor.getShowingAggregationScreenSettings()
    ) { items: List<PortfolioItem>, showAggregation: Boolean ->
        if (showAggregation) {
            items
        } else {
            items.filterNot { it is PortfolioItem.AggregationPortfolioItem }
        }
    }

    override fun addItem(item: PortfolioItem?) {
        val currentJob = job
        // While a load is running, this call adds the item without starting another load, so only one
        // load job runs at a time.
        if (currentJob != null && currentJob.isActive) {
            item?.let {
                dynamicDataRepository.addItem(it)
            }
            return
        }

        job?.cancel()
        // A new scope is made for each load and can be reached only through job, so only
        // closeConnection or a later restart here can cancel it.
        job = CoroutineScope(dispatcherProvider.getIoDispatcher()).launch {
            dynamicDataRepository.loadItems()
        }

        item?.let {
            dynamicDataRepository.addItem(it)
        }
    }

    override fun getItemsFlow(): Flow<List<PortfolioItem>> {
        return itemsFlow
    }

    override fun getErrorsFlow(): Flow<SocketError> {
        return errorsFlow
    }

    override fun closeConnection() {
        job?.cancel("Connection was closed")
        job = null
        dynamicDataRepository.clear()
    }

    override fun removeItem(item: PortfolioItem) {
        dynamicDataRepository.addItem(item)
    }

    override fun getConnectedFlow(): Flow<Boolean> {
        return connectedFlow
    }
}
