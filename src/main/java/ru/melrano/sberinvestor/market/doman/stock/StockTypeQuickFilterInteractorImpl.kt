/*
 * Loads the stock type quick filters from a config on the IO dispatcher, drops entries without a
 * typeName and converts the rest with the mapper.
 */
package ru.melrano.sberinvestor.market.doman.stock

import market.filters.StockTypeQuickFilterConverter
import app.coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import app.analytics11.ConfigLoader
import market.quickfilters.source.StockTypeQuickFilterSource
import ru.melrano.sberinvestor.market.models.domain.StockTypeQuickFilter

internal class StockTypeQuickFilterInteractorImpl(
    private val quickFilterSource: ConfigLoader,
    private val quickFilterMapper: StockTypeQuickFilterConverter,
    private val dispatchers: DispatcherProvider,
) : StockTypeQuickFilterSource {
    override suspend fun fetchQuickFilters(): List<StockTypeQuickFilter> = withContext(dispatchers.getIoDispatcher()) {
        val config = quickFilterSource.loadConfig()

        // Every converted filter comes from an entry with a type name, and an empty or all-null
        // list passes an empty list to convertAll.
        quickFilterMapper.convertAll(config.stockTypeQuickFilters.filter { quickFilter -> quickFilter.typeName != null })
    }
}
