/*
 * Re-emits the last query so the debounced search in observeQuery runs again.
 */
package inv.feature.market.search.impl.presentation

internal suspend fun MarketSearchViewModel.reload() {
    queryFlow.replayCache.lastOrNull()?.let {
        queryFlow.emit(it)
    }
}
