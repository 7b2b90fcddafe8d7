/*
 * Declares the DI module for the stock list screen. It names the modules it relies on and
 * registers, into the builder's scope, the stock list view model, the feature toggles, the
 * stock-type quick filter source, its converter and the quick filter analytics listener. Each
 * registration wraps a BeanDefinition whose lambda runs only when that type is requested, so the
 * view model's constructor arguments are resolved at that moment from these entries and the
 * dependent modules. Factory entries build a new object on every request; scoped entries are built
 * once per scope and then reused.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.di

import user.agreements.AccountsRepository
import analytics.AnalyticsTracker
import org.koin.core.instance.FactoryInstanceFactory
import app.analytics11.ConfigLoader
import app.di.modules.CoreModule
import app.di.module.ConfigurableModule
import app.di.module.DiModule
import app.coroutines.DispatcherProvider
import org.koin.dsl.ScopeDSL
import app.di.factories.FactoriesModule
import di.modules3.FactoryModule
import app.di.factory.FactoryDefinitionsModule
import app.analytics.events.QuickFilterAnalytics
import app.analytics.events.QuickFilterListener
import market.filters.StockTypeQuickFilterConverter
import market.quickfilters.source.StockTypeQuickFilterSource
import tradingtime.ItemMapper
import tradingtime.ItemMapperFactory
import app.di.navigation.NavigationModule
import app.operation.source.OperationSource
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.portfolio9.PortfolioStateAccessor
import gifts.ProviderKoinModule
import providers.ValueProvider
import app.sync.QualificationChecker
import di.reports.modules.ReportsModule
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.doman.stock.StockListInteractor
import ru.melrano.sberinvestor.market.doman.stock.StockTypeQuickFilterInteractorImpl
import ru.melrano.sberinvestor.market.presentation.stock.StockListViewModel
import app.auth3.SessionController
import app.remote.TextResolver
import app.settings2.FeatureToggles

object MarketStockFeatureApi : ConfigurableModule() {

    /**
     * These modules supply types requested here but not defined in this file. For example,
     * StockListInteractor, which the view model needs, is registered by
     * MarketStockFilterFeatureApi.
     */
    override val dependencies: List<DiModule> = listOf(
        NavigationModule,
        FactoryModule,
        MarketFeatureApi,
        MarketStockFilterFeatureApi,
        ReportsModule,
        MarketFavoritesFeatureApi,
        CoreModule,
        FactoriesModule,
        ProviderKoinModule,
        FactoryDefinitionsModule,
    )

    // This module has no internal definitions.
    override fun configure(builder: ScopeDSL) {}

    override fun definitions(builder: ScopeDSL) {
        // Kind.Factory means each request for StockListViewModel builds a fresh instance. Its
        // scoped dependencies, such as FeatureToggles and StockTypeQuickFilterSource, are shared
        // with every other object built in the same scope.
        builder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                StockListViewModel::class,
                null,
                {
                    StockListViewModel(
                        get(StockListInteractor::class, null, null),
                        get(PortfolioStateAccessor::class, null, null),
                        get(InstrumentsFilteringHelper::class, null, null),
                        get(DispatcherProvider::class, null, null),
                        get(SessionController::class, null, null),
                        get(OperationSource::class, null, null),
                        get(ItemMapperFactory::class, null, null),
                        get(ItemMapper::class, null, null),
                        get(QualificationChecker::class, null, null),
                        get(AccountsRepository::class, null, null),
                        get(instrument.preferences.BondPricePreference::class, null, null),
                        get(FeatureToggles::class, null, null),
                        get(StockTypeQuickFilterSource::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))
        // FeatureToggles is taken from a ValueProvider built on the TextResolver. The as cast
        // throws ClassCastException on first resolution if the provider's value is not a
        // FeatureToggles. A successful result is kept for the rest of the scope.
        val definition = BeanDefinition(
            builder.scopeQualifier,
            FeatureToggles::class,
            null,
            { ValueProvider(get(TextResolver::class, null, null), 7).value as FeatureToggles },
            Kind.Scoped,
            emptyList()
        )
        val factory = ScopedInstanceFactory(definition)
        val registry = builder.module
        registry.indexPrimaryType(factory)
        // This is registered only under StockTypeQuickFilterSource, so asking for
        // StockTypeQuickFilterInteractorImpl by its own class does not find this definition. One
        // instance serves the whole scope.
        registry.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                StockTypeQuickFilterSource::class,
                null,
                {
                    StockTypeQuickFilterInteractorImpl(
                        get(ConfigLoader::class, null, null),
                        get(StockTypeQuickFilterConverter::class, null, null),
                        get(DispatcherProvider::class, null, null)
                    )
                },
                Kind.Scoped,
                emptyList()
            )))
        // QuickFilterListener resolves to a QuickFilterAnalytics that wraps the AnalyticsTracker,
        // built once per scope.
        registry.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                QuickFilterListener::class,
                null,
                { QuickFilterAnalytics(get(AnalyticsTracker::class, null, null)) },
                Kind.Scoped,
                emptyList()
            )))
        // The converter takes no arguments and is a factory. Each resolution, including the one
        // inside the quick filter source lambda, therefore gets its own new converter.
        registry.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                StockTypeQuickFilterConverter::class,
                null,
                { StockTypeQuickFilterConverter() },
                Kind.Factory,
                emptyList()
            )))
    }
}
