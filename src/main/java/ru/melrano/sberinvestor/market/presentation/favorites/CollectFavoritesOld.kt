/*
 * Collects the favorites flow, passing shouldReload, into a FavoritesOldCollector bound to this
 * view model.
 */
package ru.melrano.sberinvestor.market.presentation.favorites

internal suspend fun InstrumentFavoriteListViewModel.collectFavoritesOld() =
    interactor.getFavorites(shouldReload).collect(
        FavoritesOldCollector(viewModel = this)
    )
