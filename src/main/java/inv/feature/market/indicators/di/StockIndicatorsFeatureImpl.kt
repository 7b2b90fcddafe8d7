/*
 * Registers the stock indicators feature's definitions in a Koin scope. A single scoped
 * IndicatorCache is built from a CacheSerializer and a SelectionStateProvider, and the scoped
 * interactor receives that same cache instance. View models, mappers and index flags are
 * factories, so each injection creates a new one. Other values requested with get() are resolved
 * from the graph, including the modules listed as dependencies.
 */
package inv.feature.market.indicators.di

import sollevel.di.SolleVelModule

import apimodule.ApiModuleProvider

import cacheserializer.CacheSerializer

import app.di.module.DiModule

import app.flags.index.IndexFlag
import app.flags.index.IndexFlagImpl

import indicatorcache.IndicatorCache

import app.indicator.IndicatorMapper

import indicatorsdata.IndicatorsDataSource

import indicatorsdependency.IndicatorsFeatureDependency

import indicatorsinteractor.StockIndicatorsInteractor

import inv.di.FeatureImpl
import inv.feature.market.indicators.domain.interactor.StockIndicatorsInteractorImpl
import inv.feature.market.indicators.presentation.viewmodel.StockIndicatorViewModel

import ipofeature.IpoFeatureApi
import marketscope.MarketFeatureScope

import org.koin.dsl.ScopeDSL

import selection.state.SelectionStateProvider

import share.instrument.di.InstrumentShareApi

internal object StockIndicatorsFeatureImpl : FeatureImpl() {

    override val dependencies: List<DiModule> = listOf(
        SolleVelModule,
        InstrumentShareApi,
        IndicatorsFeatureDependency,
        IpoFeatureApi,
        MarketFeatureScope,
        ApiModuleProvider
    )

    override fun definitions(builder: ScopeDSL) {
        builder.apply {
            // Scoped, so every consumer within one scope gets the same cache object and sees what
            // the interactor saves.
            scoped<IndicatorCache> {
                val cacheSerializer = get<CacheSerializer>()
                get<SelectionStateProvider>()
                    .run { IndicatorsDataSource(cacheSerializer, this) }
            }

            // Five constructor arguments are resolved by type from the scope.
            factory { StockIndicatorViewModel(get(), get(), get(), get(), get()) }

            // The interactor stores fetched indicator data in this shared scoped cache.
            scoped<StockIndicatorsInteractor> {
                val cacheSource = get<IndicatorCache>()
                StockIndicatorsInteractorImpl(cacheSource, get())
            }

            factory<IndicatorMapper> { IndicatorMapper() }
            factory<IndexFlag> { IndexFlagImpl(get()) }
        }
    }

}
