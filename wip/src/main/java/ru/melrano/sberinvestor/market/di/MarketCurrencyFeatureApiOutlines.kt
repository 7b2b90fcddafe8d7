package ru.melrano.sberinvestor.market.di

/**
 * Moved unchanged out of MarketCurrencyFeatureApi's module list: MarketFavoritesFeatureApi does
 * not compile yet (its interactor, InstrumentFavoritesListInteractor, is still listed). It goes back
 * into the list when it compiles.
 */
internal val marketCurrencyFeatureApiMovedDependencies = """
        MarketFavoritesFeatureApi
"""
