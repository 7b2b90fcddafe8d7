/*
 * Registers the BPIF list screen in a Koin scope through three bindings. A factory builds a new
 * BpifListViewModel per request, a scoped FeatureToggles is derived from a TextResolver, and a
 * scoped HintBannerStorage is backed by HintBannerPreferences on the Android context. The view
 * model's dependencies are resolved only when it is created, so the HintBannerStorage it takes is
 * found even though it is registered after the view model. FeatureToggles here is the
 * app.settings2 type, not the toggles type bound by MarketBondFeatureApi.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.di

import user.agreements.AccountsRepository
import org.koin.core.instance.FactoryInstanceFactory
import app.auth3.SessionController
import app.remote.TextResolver
import app.coroutines.DispatcherProvider
import org.koin.dsl.ScopeDSL
import app.hint.HintBannerStorage
import tradingtime.ItemMapper
import tradingtime.ItemMapperFactory
import app.di.module.ConfigurableModule
import app.di.module.DiModule
import app.operation.source.OperationSource
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.portfolio9.PortfolioStateAccessor
import instrument.preferences.BondPricePreference
import common.ValueHolder
import app.sync.QualificationChecker
import ru.melrano.sberinvestor.market.doman.bpif.BpifListInteractor
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.presentation.fund.BpifListViewModel
import feature.config.EtfSection
import app.hint.HintBannerPreferences
import org.koin.android.ext.koin.androidContext
import fund.FundDependencyModule
import app.settings2.FeatureToggles

class MarketBpifFeatureApi : ConfigurableModule() {

    /**
     * Empty; all three bindings are added in definitions.
     */
    override fun configure(builder: ScopeDSL) {

    }

    override fun definitions(builder: ScopeDSL) {
        val registry = builder.module
        val scopeQualifier = builder.scopeQualifier
        registry.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                BpifListViewModel::class,
                null,
                {
                    // Thirteen dependencies are resolved per creation; BpifListInteractor and
                    // EtfSection must come from this scope or from the modules in
                    // dependencyModules, since neither is defined in this file.
                    BpifListViewModel(
                        get<BpifListInteractor>(),
                        get<HintBannerStorage>(),
                        get<PortfolioStateAccessor>(),
                        get<InstrumentsFilteringHelper>(),
                        get<SessionController>(),
                        get<DispatcherProvider>(),
                        get<OperationSource>(),
                        get<ItemMapperFactory>(),
                        get<ItemMapper>(),
                        get<QualificationChecker>(),
                        get<AccountsRepository>(),
                        get<BondPricePreference>(),
                        get<EtfSection>()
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
        // Cached per scope instance; the cast throws ClassCastException when the held value is not
        // this FeatureToggles type.
        val factory = ScopedInstanceFactory(definition)
        // androidContext() in the next binding throws if Koin was started without an Android
        // context, and it does so only when HintBannerStorage is first resolved.
        builder.module.indexPrimaryType(factory)
        // Whether the BPIF list's hint banner still shows (the "bpif" preferences).
        builder.scoped<HintBannerStorage> { HintBannerPreferences(androidContext()) }
    }

    companion object {
        /**
         * Single shared instance referenced from other modules.
         */
        val instance = MarketBpifFeatureApi()

        /**
         * Modules loaded with this one; unlike MarketBondFeatureApi, this list omits the network,
         * reports and share modules.
         */
        val dependencyModules = listOf(
            MarketFeatureApi.instance,
            MarketBpifFilterFeatureApi.instance,
            FundDependencyModule
        )
    }

    /**
     * Returns the shared companion list on each read.
     */
    override val dependencies: List<DiModule>
        get() = dependencyModules
}
