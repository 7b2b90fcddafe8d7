/*
 * Clears stored search state through the search interactor.
 */
package inv.feature.market.search.impl.presentation

internal suspend fun MarketSearchViewModel.clearSearchResult() {
    searchInteractor.clearAll()
}
