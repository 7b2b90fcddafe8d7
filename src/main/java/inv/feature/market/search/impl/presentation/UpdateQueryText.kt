/*
 * Emits the text only if it differs from the last cached query, and an empty cache always emits.
 */
package inv.feature.market.search.impl.presentation

internal suspend fun MarketSearchViewModel.updateQueryText(text: String) {
    queryFlow.replayCache.lastOrNull().let {
        if (it != text) queryFlow.emit(text)
    }
}
