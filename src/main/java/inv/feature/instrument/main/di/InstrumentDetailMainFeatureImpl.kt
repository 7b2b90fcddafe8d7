package inv.feature.instrument.main.di

import app.di16.AppModule
import asset.AssetModule
import component.ComponentProvider
import app.di.modules.CoreModule
import di2.DataKoinModule
import di.modules3.FactoryModule
import app.di.factory.FactoryDefinitionsModule
import instrumentdomain.InstrumentActionInteractor
import instrumentdomain.InstrumentDetailMainInteractor
import instrumentdomain.InstrumentScreenSectionsInteractor
import inv.di.FeatureImpl
import inv.feature.instrument.main.domain.InstrumentActionInteractorImpl
import inv.feature.instrument.main.domain.InstrumentDetailMainInteractorImpl
import inv.feature.instrument.main.domain.InstrumentScreenSectionsInteractorImpl
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModel
import app.di.module.DiModule
import org.koin.dsl.ScopeDSL
import portfolio.ReadyPortfoliosChecker
import gifts.ProviderKoinModule
import di.reports.modules.ReportsModule
import app.di17.ScopedDefinitionsModule
import selection.ComponentSelector
import app.di4.ServiceModule
import app.settings2.FeatureToggles

object InstrumentDetailMainFeatureImpl : FeatureImpl() {
    override val dependencies: List<DiModule> = listOf(
        FactoryModule,
        AppModule,
        CoreModule,
        ScopedDefinitionsModule,
        AssetModule,
        ReportsModule,
        ServiceModule,
        ProviderKoinModule,
        FactoryDefinitionsModule,
        DataKoinModule,
    )

    override fun definitions(builder: ScopeDSL) {
        // Scoped definitions give one instance per scope, shared by every ViewModel created in
        // that scope.
        builder.scoped<InstrumentDetailMainInteractor> {
            InstrumentDetailMainInteractorImpl(
                get(),
                get(),
                get()
            )
        }

        builder.scoped<InstrumentScreenSectionsInteractor> {
            InstrumentScreenSectionsInteractorImpl(
                get(),
                get(),
                get(),
            )
        }

        // Uses the same currencyConverter binding as the detail interactor, resolved from the
        // enclosing scope.
        builder.scoped<InstrumentActionInteractor> {
            InstrumentActionInteractorImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        // Arguments are resolved by type in constructor order, so reordering or adding ViewModel
        // parameters means updating this list. A factory builds a new ViewModel on every request.
        builder.factory {
            InstrumentDetailMainViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        // The selector number picks which component the holder yields.
        builder.factory<ReadyPortfoliosChecker> {
            // The cast throws ClassCastException when the selected component is not a
            // ReadyPortfoliosChecker, so selector 9 and this type must change together.
            ComponentSelector(get<ComponentProvider>(), 9).component as ReadyPortfoliosChecker
        }

        builder.factory<FeatureToggles> {
            val provider = get<ComponentProvider>()
            // Selector 7 must yield a FeatureToggles, or the cast fails at resolution time.
            ComponentSelector(provider, 7).component as FeatureToggles
        }
    }
}
