/*
 * Registers this feature's Koin definitions inside a scope and declares `NavigationModule` and
 * `AppModule` as dependencies. It provides two formatting converters, a `FeatureToggles` instance,
 * three view models and a repository binding. `scoped` definitions yield one instance per scope,
 * while `factory` definitions build a new instance on every request.
 */
package inv.feature.market.instrumentlist.impl.di

import android.content.Context
import app.remote.TextResolver
import app.di16.AppModule
import inv.feature.instrument.data.impl.data.InstrumentDataSource
import datasource.InstrumentDataSourceImpl
import org.koin.dsl.ScopeDSL
import app.di.module.DiModule
import app.format5.InstrumentCellConverter
import app.format5.PeriodToStringConverter
import holders.ValueHolder
import app.analytics11.InstrumentRepository
import inv.di.FeatureImpl
import inv.feature.market.instrumentlist.impl.presentation.viewmodel.CurrenciesPageViewModel
import inv.feature.market.instrumentlist.impl.presentation.viewmodel.FilteredInstrumentListViewModel
import inv.feature.market.instrumentlist.impl.presentation.viewmodel.MarketPagedCurrenciesViewModel
import app.di.navigation.NavigationModule
import app.resources.ResourceText
import app.settings2.FeatureToggles

object MarketInstrumentListFeatureImpl : FeatureImpl() {

    override val dependencies: List<DiModule> = listOf(NavigationModule, AppModule)

    override fun definitions(builder: ScopeDSL) {
        with(builder) {

            scoped {
                // `PeriodToStringConverter` is declared below, which works because Koin resolves
                // `get` when the instance is first requested, not when it is declared.
                InstrumentCellConverter(get<Context>(), get<PeriodToStringConverter>())
            }
            scoped {
                PeriodToStringConverter(get<ResourceText>())
            }

            scoped {
                // The definition's type is inferred as `FeatureToggles` from the cast. If the held
                // value is not a `FeatureToggles`, the cast throws `ClassCastException` on first
                // request.
                ValueHolder(get<TextResolver>(), 7).value as FeatureToggles
            }

            // Each `get()` is resolved by the constructor's parameter type, so every one of those
            // types must be provided by this scope or its dependencies.
            factory<CurrenciesPageViewModel> {
                CurrenciesPageViewModel(get(), get(), get())
            }

            // This is a new instance per request, so no state is shared between screens.
            factory {
                MarketPagedCurrenciesViewModel(get(), get(), get())
            }

            // Like the two definitions above, this creates a fresh view model each time it is
            // injected.
            factory {
                FilteredInstrumentListViewModel(get(), get(), get())
            }

            // Bound under the interface type, so consumers must request domain.InstrumentRepository, not
            // the implementation.
            scoped<domain.InstrumentRepository> { InstrumentDataSourceImpl(get<InstrumentRepository>()) }

        }
    }
}
