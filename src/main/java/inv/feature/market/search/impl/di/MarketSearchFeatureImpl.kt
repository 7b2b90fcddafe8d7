/*
 * Registers the market search feature's Koin definitions in one scope. The view models, converters
 * and mappers are factories, which build a new instance on each request. The interactor, the
 * recently-watched repository and the cache are scoped, so one instance is shared within the
 * scope. Each constructor argument comes from get(), which resolves by the parameter's type, so
 * every requested type must be registered somewhere Koin can find it.
 */
package inv.feature.market.search.impl.di

import sollevel.di.SolleVelModule
import apimodule.ApiModuleProvider
import app.di16.AppModule
import cacheserializer.CacheSerializer
import config.IntConfig
import app.di.module.MutableModule
import inv.di.FeatureImpl
import inv.feature.market.search.impl.data.storage.MarketSearchCacheImpl
import inv.feature.market.search.impl.domain.converter.InstrumentStaticDataToInstrumentConverter
import inv.feature.market.search.impl.domain.interactor.SearchInstrumentInteractorImpl
import inv.feature.market.search.impl.presentation.MarketSearchViewModel
import inv.feature.market.search.impl.presentation.converter.SearchResultConverter
import inv.feature.market.search.impl.presentation.viewmodel.SearchInstrumentViewModel
import inv.feature.market.search.impl.presentation.viewmodel.SearchRecentViewModel
import ipo.IpoFeatureApi
import app.cache.KeyValueStore
import app.di.navigation.NavigationModule
import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds
import pricemapper.InstrumentPriceMapper
import profit.ProfitCalculator
import search.recent.impl.RecentlyWatchedRepositoryImpl
import recentrepository.RecentlyWatchedRepository
import searchapi.MarketSearchFeatureApi
import app.recent.RecentlyWatchedStore as MarketSearchCache
import app.market2.MarketSearchConfig
import app.market2.MarketSearchConfigImpl
import app.format.period.PeriodFormatter
import app.convert.ProductCellMapper
import app.convert.RecentlyWatchedConverter
import market.search.store.RecentlyWatchedStore as SearchInstrumentInteractor
import selection.state.SelectionStateProvider
import app.contract.kf0.IndexedValueProvider
import app.contract.kf0.ValueProvider

object MarketSearchFeatureImpl : FeatureImpl(MarketSearchFeatureApi) {

    override val dependencies = listOf<MutableModule>(IpoFeatureApi, ApiModuleProvider, AppModule, SolleVelModule, NavigationModule)

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        defineViewModels()

        // Scoped, so every consumer of SearchInstrumentInteractor in the same scope shares one
        // instance and its state; the six get() calls are matched to the constructor's parameter
        // types.
        scoped<SearchInstrumentInteractor> {
            SearchInstrumentInteractorImpl(get(), get(), get(), get(), get(), get())
        }

        scoped<RecentlyWatchedRepository> {
            RecentlyWatchedRepositoryImpl(get())
        }

        // Created once per scope on first request, from a cache entry with a fixed name under the
        // serializer's primaryScope.
        scoped<MarketSearchCache> {
            val builder = get<CacheSerializer>().primaryScope.newEntry("MARKET_SEARCH_FILE_USER_CACHE")
            // The encoder is assigned on the builder before build() so the store is created with it.
            builder.encoder = get<SelectionStateProvider>().tertiaryState()
            MarketSearchCacheImpl(builder.build() as KeyValueStore, get())
        }

        defineConverters()

        // A factory returns a new ProfitCalculator on every get(), so consumers share no
        // calculator state.
        factory {
            ProfitCalculator()
        }

        factory<MarketSearchConfig> {
            MarketSearchConfigImpl(get())
        }

        // binds also registers this definition under ValueProvider, so a request for either
        // IndexedValueProvider or ValueProvider yields a new IntConfig.
        factory<IndexedValueProvider> {
            IntConfig(get())
        } binds arrayOf(ValueProvider::class)
    }

    /**
     * This extension on ScopeDSL places the view model factories in the same scope as definitions;
     * each request builds a fresh view model.
     */
    private fun ScopeDSL.defineViewModels() {
        factory {
            MarketSearchViewModel(get(), get())
        }

        factory {
            SearchInstrumentViewModel(get(), get(), get())
        }

        factory {
            SearchRecentViewModel(get(), get())
        }
    }

    /**
     * Converters and mappers are factories, so each consumer gets its own instance.
     */
    private fun ScopeDSL.defineConverters() {
        factory {
            SearchResultConverter(get())
        }

        factory {
            InstrumentStaticDataToInstrumentConverter(get())
        }

        factory {
            InstrumentPriceMapper()
        }

        factory {
            ProductCellMapper(get(), get(), get())
        }

        factory {
            PeriodFormatter(get())
        }

        factory {
            RecentlyWatchedConverter()
        }
    }

}
