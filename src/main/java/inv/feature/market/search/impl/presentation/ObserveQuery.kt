/*
 * Debounces typed queries, runs a search for the newest one, saves longer queries and periodically
 * resends current non-empty results to refresh prices.
 */
package inv.feature.market.search.impl.presentation

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive

internal suspend fun MarketSearchViewModel.observeQuery() {

    // True only while the pair's query is still queryFlow's newest cached value and its list is
    // non-empty.
    val shallFlowInvoker = { pair: Pair<String, List<*>> ->
        queryFlow.replayCache.lastOrNull().equals(pair.first) && pair.second.isNotEmpty()
    }

    queryFlow
        .debounce(1000L)
        .transformLatest { query ->
            loadingState.value = query.isNotEmpty()
            searchInteractor.search(query)
                .onEach {
                    // Queries under two characters are searched but not saved.
                    if (query.length >= 2) {
                        searchInteractor.saveQuery(query)
                    }
                }
                .let { results ->
                    // Re-sends a result after each interval while it still belongs to the latest query and is not empty
                    channelFlow {
                        results.collect {
                            // The first send waits one interval, and later results are collected
                            // only after this loop breaks.
                            if (isActive && shallFlowInvoker.invoke(it)) {
                                delay(MarketSearchViewModel.REPEAT_INTERVAL)
                                while (isActive) {
                                    if (shallFlowInvoker.invoke(it)) send(it)
                                    if (isActive.not() || shallFlowInvoker.invoke(it).not()) break
                                    delay(MarketSearchViewModel.REPEAT_INTERVAL)
                                }
                            }
                        }
                    }
                }
                .let { emitAll(it) }
        }.collectLatest {
            // Uses only the query string of each pair.
            searchInteractor.updateSearchResultPrices(it.first)
        }
}
