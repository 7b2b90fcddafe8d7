/*
 * Implements FilterRepository by handing the ISIN list to ItemFetcher.fetchByIds on the default
 * dispatcher and returning whatever that call returns.
 */
package inv.feature.feed.core.impl.domain

import app.coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import feed.repository.FilterRepository
import lesson.source.ItemFetcher

internal class FeedInstrumentInteractorImpl(
    private val repository: ItemFetcher,
    private val dispatchers: DispatcherProvider,
) : FilterRepository {

    override suspend fun saveFilters(isins: List<String>) = withContext(dispatchers.getDefaultDispatcher()) {
        repository.fetchByIds(isins)
    }
}
