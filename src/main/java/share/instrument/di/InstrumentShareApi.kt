/*
 * Registers the Koin bindings for the instrument-share feature: preference and cache storages,
 * repository adapters behind their interfaces, and an interactor built on top of the repositories.
 * `configure` adds nothing, so every binding comes from `definitions`. Each `get()` is resolved by
 * its parameter type from the same scope. Each `scoped` entry gives one shared instance per scope.
 */
package share.instrument.di

import analytics.AnalyticsLibraryModule
import api.ApiModuleProvider
import app.di.module.ConfigurableModule
import app.di.module.LibraryModule
import market.cache.CurrencyRateStorage
import market.cache.DictionaryReader
import market.cache.DictionaryStorage
import market.cache.DictionaryWriter
import market.cache.FavoritesReader
import market.cache.MarketFavoritesStorage
import common.ValueHolder
import dictionary.company.CompanyRepositoryAdapter
import dictionary.DictionaryHolder
import org.koin.dsl.ScopeDSL
import app.currency5.CompanyLoader
import app.currency5.CurrencyRateSource
import app.currency5.InstrumentRepository
import inv.network.di.NetworkLibraryApi
import app.settings.market.MarketRefreshConfig
import app.di.navigation.NavigationModule
import options.OptionsProvider
import org.koin.dsl.binds
import instrument.preferences.BondPricePreference
import instrument.preferences.SharedPrefsBondPricePreference
import profile.ProfileModule
import share.instrument.data.repository.CurrencyGetterImpl
import share.instrument.data.repository.DictionaryRepository
import share.instrument.data.repository.InstrumentsGetterImpl
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.domain.interactor.InstrumentPriceInteractor
import app.remote.TextResolver

object InstrumentShareApi : ConfigurableModule() {

    override fun configure(builder: ScopeDSL) {}

    /**
     * Modules that this one declares it needs, presumably to supply the types its `get()` calls
     * resolve but this module does not define.
     */
    override val dependencies: List<LibraryModule> = listOf(
        AnalyticsLibraryModule,
        NavigationModule,
        NetworkLibraryApi,
        ApiModuleProvider,
        ProfileModule
    )

    override fun definitions(builder: ScopeDSL) {
        builder.apply {
            // These are registered under the interface type only, so consumers must ask for
            // BondPricePreference, FavoritesReader and so on, not the implementation class.
            scoped<BondPricePreference> { SharedPrefsBondPricePreference(get()) }

            scoped { CurrencyRateStorage(get()) }

            // `binds` also registers this one scoped instance as `DictionaryReader` and
            // `DictionaryWriter`, so readers and writers share the same storage object.
            scoped { DictionaryStorage(get()) } binds arrayOf(DictionaryReader::class, DictionaryWriter::class)

            scoped<FavoritesReader> { MarketFavoritesStorage(get()) }

            scoped<CompanyLoader> { CompanyRepositoryAdapter(get()) }

            scoped<InstrumentRepository> { InstrumentsGetterImpl(get()) }

            scoped<CurrencyRateSource> { CurrencyGetterImpl(get(), get(), get()) }

            // The holder's value is cast to `OptionsProvider`; if the value is of another type,
            // resolving this binding throws `ClassCastException`.
            scoped { ValueHolder(get<TextResolver>(), 14).value as OptionsProvider }

            scoped { MarketRefreshConfig(get()) }

            scoped { DictionaryRepository(get(), get(), get(), get()) }
            // All seven arguments are resolved by constructor parameter type, so changing the
            // constructor needs a matching binding for every new parameter type.
            scoped {
                InstrumentsRepository(
                    get(), get(), get(), get(), get(), get(), get()
                )
            }
            // The explicit type arguments state which bindings feed the interactor.
            scoped { InstrumentPriceInteractor(get<InstrumentsRepository>(), get<MarketRefreshConfig>()) }

            scoped { DictionaryHolder(get<DictionaryRepository>()) }
        }
    }
}
