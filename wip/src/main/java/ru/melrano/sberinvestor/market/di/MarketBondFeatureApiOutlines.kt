package ru.melrano.sberinvestor.market.di

/**
 * Moved unchanged out of MarketBondFeatureApi's module list: the bond filter and favourites API
 * modules do not compile yet (the filter chain and the favourites interactor are still listed).
 * They go back into the list when they compile.
 */
internal val marketBondFeatureApiMovedDependencies = """
            MarketBondFilterFeatureApi.instance,
            MarketFavoritesFeatureApi.instance
"""
