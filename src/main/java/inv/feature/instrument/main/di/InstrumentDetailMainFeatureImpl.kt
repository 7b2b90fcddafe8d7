/*
 * Registers this feature's Koin definitions for the instrument detail main screen: three
 * interactors that live once per scope, plus a view model and screen toggles built anew on each
 * request. Every constructor argument comes from get(), which Koin resolves by the parameter's
 * type, so each of those types must already be bound when the object is first requested.
 */
package inv.feature.instrument.main.di

import app.di16.AppModule
import asset.AssetModule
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
import inv.feature.instrument.main.domain.InstrumentMainFeatureToggles
import inv.feature.instrument.main.domain.InstrumentMainFeatureTogglesImpl
import inv.feature.instrument.main.domain.InstrumentScreenSectionsInteractorImpl
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModel
import app.di.module.DiModule
import org.koin.dsl.ScopeDSL
import gifts.ProviderKoinModule
import di.reports.modules.ReportsModule
import app.di17.ScopedDefinitionsModule
import app.di4.ServiceModule
import toggles.FeatureToggles
import component.ComponentProvider
import portfolio.ReadyPortfoliosChecker

object InstrumentDetailMainFeatureImpl : FeatureImpl() {
    /**
     * Ten modules this feature declares as its dependencies.
     */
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
        // A scoped binding builds its instance on first request and hands the same object back for
        // the rest of that scope.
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

        // Seven get() calls, one per constructor parameter in order, each resolved by the type
        // that parameter declares.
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

        // A factory binding builds a new view model on every request, so no view model state is
        // shared between requests. Its type comes from the lambda's return value rather than an
        // explicit type parameter.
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

        // The screen's switches, read from the feature flags.
        builder.factory<InstrumentMainFeatureToggles> {
            // The factory binds the interface type, so callers must ask for
            // InstrumentMainFeatureToggles rather than the implementation class.
            InstrumentMainFeatureTogglesImpl(get())
        }
    }
}
