/*
 * Registers the history feature's Koin definitions on a scope passed in by the FeatureImpl base:
 * view models, filter items, interactors, mappers, the repository and the network pieces behind
 * them. Most bindings are factories, built anew on each lookup. The analytics listener, signature
 * generator, cancel-order API, history fetcher, interactors, filter store and item factory are
 * scoped, so one instance is shared per scope. The history fetcher is built from a
 * HistoryDependencies bundle, which picks a socket data source and pairs it with a mock source.
 * The modules this feature relies on are listed at the end.
 */
package inv.feature.history.impl.di

import share.instrument.di.InstrumentShareApi
import agreement.AgreementOption
import agreement3.AgreementViewModel
import app.history.analytics.HistoryAnalyticsListener
import apimodule.ApiModuleProvider
import config.ConfigFeature
import app.di.modules.CoreModule
import app.di9.DataModule
import app.time.DateParser
import operationdetails.OperationDetailsMapper
import app.di13.DomainModule
import history.HistoryFeatureToggles
import errors.ErrorReporterImpl
import app.di.factories.FactoriesModule
import app.di.module.DiModule
import app.feature2.EdpHistoryFeatureFlag
import app.feature2.FeatureFlags
import app.history4.HistoryFlowAdapter
import filter.FilterInteractor
import app.history.filter3.AccountTitleFilterItem
import app.history.filter3.MarketFilterItem
import app.history.filter3.OperationTypeFilterItem
import history.filter.HistoryFilterStateHolder
import app.history5.FilterStore
import gateway.HistoryGateway
import history.HistoryDependencies
import history.OperationHistoryDataSource
import history.SocketOperationHistoryDataSource
import history.SocketOperationHistoryV2DataSource
import history.SwitchingOperationHistoryDataSource
import api.cancel.CancelOrderApi
import api.cancel.HistoryFetcher
import holder.ValueHolder
import infrastructure.InfrastructureModule
import interactor.HistoryFilterInteractor
import interactor.OperationsHistoryInteractor
import inv.di.FeatureImpl
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.history.api.presentation.viewmodel.OperationsHistoryViewModel
import inv.feature.history.impl.analytics.HistoryAnalyticsReporter
import inv.feature.history.impl.data.api.mock.HistoryWebSocketServiceMock
import inv.feature.history.impl.data.repository.OperationsHistoryRepositoryImpl
import inv.feature.history.impl.domain.OperationsHistoryInteractorImpl
import inv.feature.history.impl.filter.domain.interactor.AgreementsFilterInteractor
import inv.feature.history.impl.filter.domain.interactor.HistoryFilterInteractorImpl
import inv.feature.history.impl.filter.domain.interactor.MarketFilterInteractor
import inv.feature.history.impl.filter.presentation.viewmodel.HistoryFilterViewModel
import inv.feature.history.impl.presentation.viewmodel.HistoryViewModel
import inv.feature.history.impl.presentation.viewmodel.OperationHistoryDetailsViewModel
import inv.feature.history.impl.presentation.viewmodel.ProxyHistoryViewModel
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import inv.network.entity.agreement.Agreement
import history2.HistoryItemFactory
import historyitem.OperationHistoryItemMapper
import app.mapper.IboOrderDetailsMapper
import app.di.navigation.NavigationModule
import org.koin.core.qualifier.qualifier
import org.koin.dsl.ScopeDSL
import profile.ProfileModule
import portfolios.ReadyPortfoliosChecker
import readyportfoliosimpl.ReadyPortfoliosCheckerImpl
import retrofit2.Retrofit
import app.remote.TextResolver
import ordersigning.SignatureGenerator

object HistoryFeatureImpl : FeatureImpl(AgreementOption) {
    /**
     * Every definition goes on the given scope, so each get() resolves against that scope and what
     * it can reach, and scoped bindings live as long as that scope instance.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // The four constructor arguments are resolved by type, so a new view model parameter needs
        // another get() here or the code no longer compiles.
        factory { OperationsHistoryViewModel(get(), get(), get(), get()) }
        factory { DateParser() }
        factory<HistoryFeatureToggles> { ErrorReporterImpl(get()) }
        // the resource provider is taken from a holder built around the settings source
        factory<ReadyPortfoliosChecker> { ValueHolder(get<TextResolver>(), 9).value as ReadyPortfoliosChecker }
        factory<HistoryFeatureToggles> { ErrorReporterImpl(get()) }
        scoped<HistoryAnalyticsListener> { HistoryAnalyticsReporter(get()) }
        factory { FilterInteractor(get(), get(), get()) }
        factory { AgreementsFilterInteractor(get(), get()) }
        factory { MarketFilterInteractor(get(), get()) }
        factory { OperationDetailsMapper(get(), get(), get(), get()) }
        factory { OperationHistoryDetailsViewModel(get(), get(), get()) }
        // The agreement must be passed as a lookup parameter, for example with
        // parametersOf(agreement); a lookup without it fails when Koin destructures the
        // parameters.
        factory { (agreement: Agreement) ->
            HistoryFilterViewModel(get(), get(), agreement, get())
        }
        // isShownType comes from the caller's lookup parameters and is the fifth argument, after
        // four injected ones.
        factory { (isShownType: Boolean) ->
            OperationTypeFilterItem(get(), get(), get(), get(), isShownType)
        }
        factory { AccountTitleFilterItem(get(), get()) }
        factory { MarketFilterItem(get(), get(), get()) }
        factory { HistoryViewModel(get()) }
        factory { AgreementViewModel() }
        factory { ProxyHistoryViewModel(get()) }
        factory<FeatureFlags> { EdpHistoryFeatureFlag(get()) }
        scoped { SignatureGenerator(get()) }
        // Uses the Retrofit instance bound under the ApiClient type qualifier, not an unqualified
        // one, and lets Retrofit generate the CancelOrderApi implementation; being scoped, one
        // generated proxy is kept per scope.
        scoped<CancelOrderApi> { get<Retrofit>(qualifier<ApiClient>()).create(CancelOrderApi::class.java) }
        // A factory, so each lookup builds a new bundle from six injected values; the fetcher
        // below reads the socket client, config, resources, mapper and toggles from it.
        factory { HistoryDependencies(get(), get(), get(), get(), get(), get()) }
        scoped<HistoryFetcher> {
            // Taking every input from one bundle keeps the chosen socket source and the mock on
            // the same set of dependencies.
            val deps = get<HistoryDependencies>()
            // the flag picks the second version of the socket data source
            val dataSource: OperationHistoryDataSource = if (deps.errorReporter.isSocketV2Enabled()) {
                SocketOperationHistoryV2DataSource(deps.socketClient, deps.config)
            } else {
                SocketOperationHistoryDataSource(deps.socketClient, deps.config)
            }
            // The switching source gets the selected socket source, a mock built from the bundle's
            // resources and mapper, and the toggles, and the flow adapter exposes it as the
            // HistoryFetcher. Since this binding is scoped, the flag is read once per scope, when
            // the fetcher is first requested.
            HistoryFlowAdapter(
                SwitchingOperationHistoryDataSource(
                    dataSource,
                    HistoryWebSocketServiceMock(deps.resources, deps.mapper),
                    deps.toggles,
                )
            )
        }
        scoped<HistoryFilterInteractor> { HistoryFilterInteractorImpl(get(), get()) }
        scoped<OperationsHistoryInteractor> {
            OperationsHistoryInteractorImpl(get(), get(), get(), get(), get(), get(), get(), get())
        }
        factory<HistoryGateway> {
            OperationsHistoryRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get())
        }
        // Scoped, so every lookup within one scope receives the same filter state holder and sees
        // the same filter state.
        scoped<FilterStore> { HistoryFilterStateHolder() }
        scoped<HistoryItemFactory> { OperationHistoryItemMapper(get(), get(), get(), get()) }
        factory<ReadyPortfoliosChecker> { ReadyPortfoliosCheckerImpl(get()) }
        factory { IboOrderDetailsMapper() }
    }

    /**
     * Modules listed for the types this feature resolves but does not define itself, such as the
     * Retrofit instance bound under the ApiClient qualifier.
     */
    override val dependencies: List<DiModule> = listOf(
        DomainModule,
        AuthCompatFeatureImpl,
        NavigationModule,
        InfrastructureModule,
        NetworkLibraryApi,
        ConfigFeature,
        ProfileModule,
        ApiModuleProvider,
        CoreModule,
        InstrumentShareApi,
        FactoriesModule,
        DataModule,
    )
}
