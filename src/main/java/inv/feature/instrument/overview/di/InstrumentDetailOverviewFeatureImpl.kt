/*
 * Registers, into a Koin scope, how the instrument overview screen's view models and their helpers
 * are built. The dependencies list names the modules whose bindings the get() calls here rely on,
 * and definitions adds factories and scoped entries. A factory entry gives a fresh object on each
 * resolution, while a scoped entry is created once per scope and shared, so the candle repository,
 * chart palette and both feature toggle types are reused by everything resolved in the same scope.
 * Constructor arguments are resolved by type through get(), so each parameter type must be bound
 * here or in a listed module.
 */
package inv.feature.instrument.overview.di

import inv.feature.infoservice.forecast.impl.di.ForecastFeatureImpl
import android.content.Context
import app.di.module.DiModule
import app.di16.AppModule
import candle.CandleMapper
import chart.ChartConfig
import chart.ChartIndicators
import chart.ChartPalette
import chartprefs.ChartSettingsStore
import converter.Converter
import app.di.modules.CoreModule
import app.di17.FactoryDefinitionsModule
import dependencies.FeatureDependencyNetwork
import org.koin.dsl.ScopeDSL
import extras.ExtrasModule
import app.di.factories.FactoriesModule
import app.overview.format.ChartDataBuilder
import app.overview.format.ChartStateConverter
import app.overview.format.DividendAccessibility
import app.overview.format.EntryMapper
import app.overview.format.PercentAccessibility
import app.overview.format.PortfolioItemMapper
import app.overview.format.PriceAccessibility
import app.overview.format.ProfitLossRangeConverter
import common.ValueHolder
import inv.di.FeatureImpl
import inv.feature.instrument.overview.data.CandleRepository
import inv.feature.instrument.overview.domain.source.CandleSource
import inv.feature.instrument.overview.domain.source.DelegationSource
import inv.feature.instrument.overview.presentation.AboutCompanyViewModel
import inv.feature.instrument.overview.presentation.InstrumentCandleViewModel
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewViewModel
import inv.feature.instrument.overview.presentation.converter.QuoteDiffConverter
import inv.network.di.NetworkLibraryApi
import app.di.navigation.NavigationModule
import overview.ui.ChartSettings
import overview.ui.OverviewViewModel as OverviewEntryBuilder
import gifts.ProviderKoinModule
import app.remote.TextResolver
import research.injection.ResearchModule
import koinmodules.ScopedServicesModule
import app.di.core.ServiceModule
import storage.StorageModule
import app.settings2.FeatureToggles
import app.trading.overview.InstrumentCouponsOverviewMapper
import app.trading.overview.ScheduleBannerFactory
import app.trading.overview.ServiceBannerFactory
import app.trading.overview.ServiceBannerFactoryImpl
import app.trading.overview.TradingTimeFormatter
import app.trading.overview.TradingTimeFormatterImpl

object InstrumentDetailOverviewFeatureImpl : FeatureImpl() {
    /**
     * Modules whose bindings must be present for the get() lookups below; Koin throws at
     * resolution time for any requested type bound neither here nor in one of these.
     */
    override val dependencies: List<DiModule> = listOf(
        AppModule,
        NavigationModule,
        FactoriesModule,
        CoreModule,
        ServiceModule,
        ScopedServicesModule,
        FeatureDependencyNetwork,
        NetworkLibraryApi,
        FactoryDefinitionsModule,
        ResearchModule,
        StorageModule,
        ProviderKoinModule,
        ForecastFeatureImpl,
        ExtrasModule
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Each of the 23 arguments is resolved by the type of the parameter at that position, so
        // reordering the constructor's parameters needs no change here as long as every parameter
        // type stays bound.
        factory<InstrumentDetailOverviewViewModel> {
            InstrumentDetailOverviewViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get()
            )
        }
        factory<InstrumentCandleViewModel> {
            InstrumentCandleViewModel(
                get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get()
            )
        }
        factory<AboutCompanyViewModel> {
            AboutCompanyViewModel(get(), get(), get(), get(), get())
        }
        factory { inv.feature.instrument.overview.presentation.ForecastConsensusAnalytics(get(), get()) }
        // OverviewEntryBuilder is an import alias for overview.ui.OverviewViewModel, so this binds
        // that class.
        factory<OverviewEntryBuilder> {
            OverviewEntryBuilder(get(), get(), get())
        }
        // The held value is cast with as, which throws ClassCastException on first resolution in a
        // scope if it is not this FeatureToggles; being scoped, that one cast result is reused
        // afterwards.
        scoped<FeatureToggles>{
           ValueHolder(get<TextResolver>(), 7).value as FeatureToggles
        }
        // A distinct type also named FeatureToggles, from the toggles package, built the same way;
        // QuoteDiffConverter requests this one explicitly.
        scoped<toggles.FeatureToggles> { ValueHolder(get<TextResolver>(), 7).value as toggles.FeatureToggles }
        scoped<ServiceBannerFactory> { ServiceBannerFactoryImpl(get()) }
        scoped<TradingTimeFormatter> { TradingTimeFormatterImpl(get()) }
        scoped<EntryMapper> { PortfolioItemMapper(get(), get()) }
        scoped<ScheduleBannerFactory> { InstrumentCouponsOverviewMapper() }

        factory<ChartDataBuilder> { ChartDataBuilder(get()) }
        factory<CandleMapper> { CandleMapper() }
        factory<PriceAccessibility> { PriceAccessibility(get()) }
        factory<ProfitLossRangeConverter> { ProfitLossRangeConverter(get(), get()) }

        // One repository per scope; because CandleMapper is a factory, this repository keeps the
        // single mapper created when the repository itself was first resolved.
        scoped<CandleRepository> {
            CandleRepository(
                get(),
                get(),
                get<CandleMapper>()
            )
        }
        scoped<CandleSource> {
            CandleSource(get<CandleRepository>())
        }
        scoped<ChartIndicators> {
            ChartPalette(get())
        }

        // Any request for Converter<Any?, Any> in this scope receives this ChartStateConverter.
        scoped<Converter<Any?, Any>> { ChartStateConverter() }
        // Builds its own CandleSource around the scoped repository instead of taking the scoped
        // CandleSource, so each DelegationSource has a separate source while all of them share one
        // CandleRepository.
        factory<DelegationSource> {
            DelegationSource(
                candleSource = CandleSource(get<CandleRepository>()),
            )
        }
        factory<ChartConfig> { ChartConfig(get()) }
        factory<ChartSettingsStore> { ChartSettingsStore(get()) }
        factory<ChartSettings> { ChartSettings(get(), get()) }

        factory<QuoteDiffConverter> {
            // Types are spelled out to pick the toggles.FeatureToggles binding rather than the
            // app.settings2 one imported above.
            QuoteDiffConverter(get<Context>(), get<toggles.FeatureToggles>())
        }
        factory<PercentAccessibility> { PercentAccessibility(get()) }
        factory<DividendAccessibility> { DividendAccessibility(get()) }
    }
}
