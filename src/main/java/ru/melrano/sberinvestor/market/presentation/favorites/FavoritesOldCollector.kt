/*
 * Publishes each emitted value, cast to a favorites result, to the view model's favoritesState and
 * then clears shouldReload, the flag collectFavoritesOld passes to getFavorites.
 */
package ru.melrano.sberinvestor.market.presentation.favorites

import instrument.view.ItemMarker
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector

internal class FavoritesOldCollector<T: Any>(
    private val viewModel: InstrumentFavoriteListViewModel,
) : FlowCollector<T> {

    override suspend fun emit(
        value: T,
    ) {
        value as InvestorResult<List<ItemMarker>>
        viewModel.favoritesState.setValue(value)
        viewModel.shouldReload = false
    }
}
