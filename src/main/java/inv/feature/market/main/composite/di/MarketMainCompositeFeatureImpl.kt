/*
 * Registers the Koin definitions for the composite market main screen inside a feature scope. A
 * ScreensApi client is built from a qualified Retrofit and feeds the composite repository. Flow
 * factories, a dynamic data source and a feedback repository sit beside it, and four view models
 * consume these bindings. Every get() is resolved by type when an instance is first requested.
 * Scoped bindings yield one instance per scope, shared by all consumers. ReadyPortfoliosChecker is
 * the exception and is rebuilt on each request.
 */
package inv.feature.market.main.composite.di

import account.AccountDetailsViewModelType
import account.AppModuleProvider
import retrofit2.Retrofit
import app.di2.AppModule
import app.di4.ServiceModule
import config.ConfigModule
import instrument.couponsui.CouponsViewModel
import app.di13.DomainModule
import app.portfolio.toggle.ExpandableState
import indicators.IndicatorsFeatureDependency
import inv.di.FeatureImpl
import inv.feature.market.indicators.di.StockIndicatorsFeatureImpl
import inv.feature.market.main.composite.data.repository.MarketCompositeRepositoryImpl
import inv.feature.market.main.composite.domain.interactor.CmsMarketSelectionInteractorImpl
import inv.feature.market.main.composite.presentation.MarketViewModel
import inv.feature.market.main.composite.presentation.sections.cmsmarketselection.CmsMarketSelectionViewModel
import inv.feature.market.main.composite.presentation.sections.moodAndTendencies.MoodAndTendenciesViewModel
import inv.network.di.NetworkLibraryApi
import app.market.ScreensApi
import market.dynamic.CompositeResponseSource
import market.dynamic.MarketDynamicDataSource
import app.market.flows.CurrencyFlowFactory
import app.market.flows.CurrencyFlowFactoryImpl
import app.market.flows.FeedbackRepository
import app.market.flows.MoodTendencyFlowFactory
import app.market.flows.MoodTendencyFlowFactoryImpl
import marketsource.MarketDynamicDataSourceImpl
import org.koin.dsl.ScopeDSL
import org.koin.androidx.viewmodel.dsl.viewModel
import app.di.navigation.NavigationModule
import org.koin.core.qualifier.named
import portfolios.ReadyPortfoliosChecker
import screens.ScreenModule
import services.ServicesModule
import app.di.session.SessionDefinitionsModule
import shared.ReadyPortfoliosCheckerImpl
import app.remote.TextResolver

object MarketMainCompositeFeatureImpl : FeatureImpl()  {

    /**
     * Modules this feature declares as dependencies. Types such as Retrofit, TextResolver and
     * ExpandableState are resolved here but not defined in this file, so dropping an entry can
     * leave a get() unresolved.
     */
    override val dependencies  = listOf(
        DomainModule,
        ServicesModule,
        AppModuleProvider,
        NavigationModule,
        SessionDefinitionsModule,
        ConfigModule,
        IndicatorsFeatureDependency,
        ScreenModule,
        ServiceModule,
        NetworkLibraryApi,
        StockIndicatorsFeatureImpl,
        AppModule
    )

    override fun definitions(builder: ScopeDSL) {
        // run makes the given ScopeDSL the receiver, so each scoped, factory and viewModel call
        // below registers into that scope.
        builder.run {

            scoped<ScreensApi> {
                // The qualifier is required: ScreensApi is created by the Retrofit
                // registered under named<AccountDetailsViewModelType>(), not by an unqualified
                // factory.
                get<Retrofit>(named<AccountDetailsViewModelType>()).create(ScreensApi::class.java)
            }

            scoped<CompositeResponseSource> {
                // The explicit type picks the scoped ScreensApi defined above, so the repository
                // shares the scope's single API client.
                val screensApi: ScreensApi = get()
                MarketCompositeRepositoryImpl(screensApi, get<ReadyPortfoliosChecker>())
            }

            scoped<MoodTendencyFlowFactory> {
                MoodTendencyFlowFactoryImpl(get())
            }

            scoped<CurrencyFlowFactory> {
                CurrencyFlowFactoryImpl(get())
            }

            scoped<MarketDynamicDataSource> {
                MarketDynamicDataSourceImpl(get(), get())
            }

            // FeedbackRepository is bound to the interactor implementation, which is what
            // CmsMarketSelectionViewModel receives as feedbackService.
            scoped<FeedbackRepository> {
                CmsMarketSelectionInteractorImpl(get(), get())
            }

            // A factory, unlike the scoped bindings, so each request builds a new checker. The
            // scoped repository requests it once per scope.
            factory<ReadyPortfoliosChecker>() {
                ReadyPortfoliosCheckerImpl(get<TextResolver>())
            }

            viewModel {
                // The view model type is inferred from the lambda's result, and its one argument
                // is resolved by parameter type.
                MarketViewModel(
                    get()
                )
            }

            viewModel<MoodAndTendenciesViewModel> {
                // The unnamed get() sits in the second parameter's position. Kotlin accepts the
                // mix of named and positional arguments only while each named argument stays in
                // its declared position.
                MoodAndTendenciesViewModel(
                    lifecycleBridge = get(),
                    get(),
                    marketAnalytics = get(),
                    expandableState = get(),
                    calendarConfigProvider = get(),
                    availabilityProvider = get()
                )
            }

            viewModel<CouponsViewModel> {
                // Receives the scope's shared CurrencyFlowFactory, so coupons reuse the same
                // factory instance as other consumers in the scope.
                CouponsViewModel(
                    get<CurrencyFlowFactory>(),
                    get<ExpandableState>(),
                )
            }

            viewModel<CmsMarketSelectionViewModel> {
                CmsMarketSelectionViewModel(
                    feedbackService = get<FeedbackRepository>(),
                    marketService = get()
                )
            }
        }
    }
}
