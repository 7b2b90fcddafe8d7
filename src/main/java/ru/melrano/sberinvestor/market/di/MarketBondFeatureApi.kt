/*
 * Registers the bond list screen's bindings into a Koin scope. A factory builds a fresh
 * BondListViewModel from fifteen resolved dependencies, and a scoped FeatureToggles is produced
 * from a TextResolver. configure adds nothing, so every binding comes from definitions. The
 * companion holds one shared module instance and the list of modules this one depends on, which
 * the dependencies property returns. BondListInteractor, for one, is registered by
 * MarketBondFilterFeatureApi in that list.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.di

import user.agreements.AccountsRepository
import android.content.res.Resources
import org.koin.core.instance.FactoryInstanceFactory
import app.auth3.SessionController
import app.remote.TextResolver
import app.coroutines.DispatcherProvider
import org.koin.dsl.ScopeDSL
import di.modules3.FactoryModule
import inv.network.di.NetworkLibraryApi
import tradingtime.ItemMapper
import tradingtime.ItemMapperFactory
import app.di.module.ConfigurableModule
import app.di.module.DiModule
import app.operation.source.OperationSource
import options.OptionsProvider
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.portfolio9.PortfolioStateAccessor
import portfolios.ReadyPortfoliosChecker
import instrument.preferences.BondPricePreference
import common.ValueHolder
import app.sync.QualificationChecker
import di.reports.modules.ReportsModule
import ru.melrano.sberinvestor.market.doman.bond.BondListInteractor
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.presentation.bond.BondListViewModel
import share.instrument.di.InstrumentShareApi
import toggles.FeatureToggles

class MarketBondFeatureApi : ConfigurableModule() {

    /**
     * Left empty; this module's bindings are all added in definitions.
     */
    override fun configure(builder: ScopeDSL) {

    }

    override fun definitions(builder: ScopeDSL) {
        val registry = builder.module
        val scopeQualifier = builder.scopeQualifier
        // Kind.Factory with FactoryInstanceFactory means each resolution of BondListViewModel runs
        // the lambda again and returns a new object; the entry is keyed by the primary type, a
        // null qualifier and this scope's qualifier.
        registry.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                BondListViewModel::class,
                null,
                {
                    // The get calls run only when a view model is requested, so each type must be
                    // resolvable from this scope or its linked modules at that moment; one missing
                    // binding makes that creation throw, not this registration. The FeatureToggles
                    // argument is served by the scoped definition registered just below.
                    BondListViewModel(
                        get<BondListInteractor>(),
                        get<PortfolioStateAccessor>(),
                        get<InstrumentsFilteringHelper>(),
                        get<Resources>(),
                        get<BondPricePreference>(),
                        get<OptionsProvider>(),
                        get<DispatcherProvider>(),
                        get<SessionController>(),
                        get<OperationSource>(),
                        get<ItemMapperFactory>(),
                        get<ItemMapper>(),
                        get<QualificationChecker>(),
                        get<AccountsRepository>(),
                        get<ReadyPortfoliosChecker>(),
                        get<FeatureToggles>()
                    )
                },
                Kind.Factory,
                emptyList()
            )))
        // Feature toggles are built from their source by the provider selected with index 7
        val definition = BeanDefinition(
            builder.scopeQualifier,
            FeatureToggles::class,
            null,
            { ValueHolder(get<TextResolver>(), 7).value as FeatureToggles },
            Kind.Scoped,
            emptyList()
        )
        // A ScopedInstanceFactory keeps the first FeatureToggles made per scope instance and
        // returns it on later lookups; the cast throws ClassCastException if the held value is not
        // a FeatureToggles.
        val factory = ScopedInstanceFactory(definition)
        builder.module.indexPrimaryType(factory)
    }

    companion object {
        /**
         * Single shared instance that other modules' dependency lists refer to.
         */
        val instance = MarketBondFeatureApi()


        /**
         * Modules that must be loaded with this one; the view model's BondListInteractor is
         * defined by MarketBondFilterFeatureApi in this list.
         */
        val dependencyModules = listOf(
            FactoryModule.instance,
            MarketFeatureApi.instance,
            MarketBondFilterFeatureApi.instance,
            NetworkLibraryApi,
            ReportsModule,
            InstrumentShareApi,
            MarketFavoritesFeatureApi.instance
        )
    }

    /**
     * Returns the same companion list on every read rather than building a new one.
     */
    override val dependencies: List<DiModule>
        get() = dependencyModules
}
