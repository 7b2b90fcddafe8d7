/*
 * Registers the dependency bindings for one feature inside a Koin scope, covering analytics, data
 * sources, a mapper, repositories, an API service, an interactor and a tab flag. Koin fills each
 * get() from the bindings here or from other registered modules. Scoped bindings are shared within
 * one scope, while factory bindings are rebuilt on every lookup. The companion holds a single
 * instance and the list of required modules, and the instance property returns that list.
 */
package inv.feature.infoservice.elrano.impl.di

import analyticslibrary.AnalyticsLibraryModule
import app.di16.AppModule
import app.di.modules.DataModule
import app.di.factory.FactoryDefinitionsModule
import app.feature.indicators.IndicatorsFeature as FeatureFlag
import app.feature.indicators.IndicatorsTabFlag
import app.di.module.MutableModule
import ralverel.analytics.RalveRelAnalytics
import ralverel.analytics.IndicatorFetcher
import finindicatorsapi.FactoryRepository
import finindicatorsapi.FactoryService
import finindicatorsapi.FactoryViewModel
import finindicatorssource.ElraNoSource
import inv.di.FeatureImpl
import inv.feature.infoservice.elrano.impl.data.ElraNoApi
import inv.feature.infoservice.elrano.impl.data.ElraNoCacheDataSource
import inv.feature.infoservice.elrano.impl.data.ElraNoDataSource
import inv.feature.infoservice.elrano.impl.data.ElraNoSourceMapper
import inv.feature.infoservice.elrano.impl.data.FinancialIndicatorsConfigRepositoryImpl
import inv.feature.infoservice.elrano.impl.data.FinancialIndicatorsGqlServiceImpl
import inv.feature.infoservice.elrano.impl.data.FinancialIndicatorsRepositoryImpl
import inv.feature.infoservice.elrano.impl.domain.FinancialIndicatorsInteractorImpl
import org.koin.dsl.ScopeDSL
import app.di10.ServiceModule

class ElraNoFeatureImpl : FeatureImpl(FactoryDefinitionsModule.instance) {

    /**
     * Each get() is matched by parameter type only when the binding is first requested, so a
     * missing definition shows up as a runtime resolution error, not a compile error.
     */
    override fun definitions(build: ScopeDSL) {
        with(build) {
            // Koin binds the instance only under the declared interface type, so a lookup by the
            // concrete class finds nothing.
            scoped<FactoryService> {
                RalveRelAnalytics(
                    get(),
                    get(),
                    get()
                )
            }
            scoped<ElraNoDataSource> {
                ElraNoCacheDataSource(
                    get()
                )
            }
            // Factory means a new object for every request; nothing is cached across consumers.
            factory { ElraNoSource() }

            factory {
                ElraNoSourceMapper(
                    get()
                )
            }
            // Named arguments keep the four injected values on their intended parameters even if
            // several share a type.
            scoped<IndicatorFetcher> {
                FinancialIndicatorsRepositoryImpl(
                    mapper = get(),
                    remoteDataSource = get(),
                    localDataSource = get(),
                    appConfig = get()
                )
            }
            scoped<ElraNoApi> {
                FinancialIndicatorsGqlServiceImpl(
                    get()
                )
            }
            scoped<FactoryViewModel> {
                FinancialIndicatorsInteractorImpl(
                    get(),
                    get(),
                    get()
                )
            }
            // The flag is recreated per lookup, so each consumer reads its state at injection
            // time.
            factory<FeatureFlag> { IndicatorsTabFlag(get()) }
            factory<FactoryRepository> {
                FinancialIndicatorsConfigRepositoryImpl(
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }
    }

    companion object {
        val instance = ElraNoFeatureImpl()

        val dependencies: List<MutableModule> = listOf(
            AnalyticsLibraryModule,
            ServiceModule,
            DataModule.instance,
            AppModule.instance,
        )
    }

    /**
     * Delegates to the companion list so every instance reports the same modules.
     */
    override val dependencies: List<MutableModule> get() = Companion.dependencies
}
