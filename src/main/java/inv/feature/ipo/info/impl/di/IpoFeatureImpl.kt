/*
 * Wires the IPO feature into the Koin container by registering config providers, a Retrofit-backed
 * IpoApi, mappers, repositories, interactors and view models. List data flows from IpoApi through
 * IpoListNetworkFacadeImpl and IpoListCacheImpl into IpoListRepositoryImpl, which is registered as
 * IpoOrderService. Four interfaces wrap that service, and two more combine the list and history
 * interfaces for the list view models. Scoped definitions share one instance per scope, so the
 * API, list cache and list interactors are reused, while factory definitions build a new object on
 * every lookup. Koin resolves each definition only when it is requested, so the order of
 * declarations does not matter.
 */
package inv.feature.ipo.info.impl.di

import account.AccountApi
import sollevel.di.SolleVelModule
import retrofit2.Retrofit
import apimodule.ApiModuleProvider
import app.keys.KClassKey
import app.settings.DeviceInfoSource
import app.di.module.DiModule
import app.di13.DomainModule
import inv.di.FeatureImpl
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.ipo.info.impl.data.IpoDetailRepositoryImpl
import inv.feature.ipo.info.impl.data.IpoListRepositoryImpl
import inv.feature.ipo.info.impl.data.IpoOfertaDetailRepositoryImpl
import inv.feature.ipo.info.impl.data.network.IpoListNetworkFacadeImpl
import inv.feature.ipo.info.impl.domain.IpoCancelOrderInteractorImpl
import inv.feature.ipo.info.impl.domain.IpoDetailInternalInteractorImpl
import inv.feature.ipo.info.impl.domain.IpoListInteractorImpl
import inv.feature.ipo.info.impl.domain.IpoListTabInteractorImpl
import inv.feature.ipo.info.impl.domain.IpoListNavigationInteractorImpl
import inv.feature.ipo.info.impl.domain.IpoOrderInteractorImpl
import inv.feature.ipo.info.impl.domain.IpoOrdersListInteractorImpl
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoCancelOrderViewModel
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoCancelViewModel
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoDetailViewModel
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoListNavigationViewModel
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoListTabViewModel
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoOfertaDetailViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.di.ApiClient
import ipo.api.IpoApi
import ipoapi.IpoListNetworkFacade
import ipocache.IpoDetailCache
import ipocache.IpoDetailCacheImpl
import ipocache.IpoListCache
import ipocache.IpoListCacheImpl
import ipoconfig.ClientTypeProvider
import ipoconfig.ConfigProvider
import ipoconfig.MarketNewOnExchangeConfig
import ipoconfigimpl.ClientTypeProviderImpl
import ipoconfigimpl.ConfigProviderImpl
import ipoconfigimpl.MarketNewOnExchangeConfigImpl
import ipo.mapper2.CancelIpoOrderMapper
import ipo.mapper2.CancelIpoOrderNewMapper
import ipo.mapper2.IpoBannerConverter
import ipo.mapper2.IpoCancelOrderConverter
import ipo.mapper2.IpoDetailMapper
import ipo.mapper2.IpoDetailsConverter
import ipo.mapper2.IpoInstrumentConverter
import ipo.mapper2.IpoResourcesHolder
import ipo.order.IpoDetailDelegate
import ipo.order.IpoDetailService
import ipo.order.IpoDetailSource
import ipo.order.IpoFlagSource
import ipo.order.IpoHistorySource
import ipo.order.IpoOrderCanceller
import ipo.order.IpoOrderDataSource
import ipo.order.IpoOrderGateway
import ipo.order.IpoOrderListSource
import ipo.order.IpoOrderPageSource
import ipo.order.IpoOrderService
import ipo.order.IpoOrderStore
import ipo.order.IpoSessionDelegate
import ipo.order.IpoSummaryDelegate
import ipoinfo.Dependency
import ipo.mapper.DateFormatter
import ipo.mapper.IpoDetailsMapper
import ipo.mapper.IpoListItemMapper
import ipo.mapper.IpoOfertaDetailsMapper
import ipo.mapper.OrderShowResponseMapper
import ipo.mapper.ProviderHolder
import ipo.mapper.RegistrationMapper
import ipo.mapper.ResourcesHolder
import ipo.mapper.IpoMarketMapper
import iposource.AccountsSource
import iposource.IpoSessionSource
import app.auth3.JwtSigner
import app.cachefactory.ListHashHelper
import org.koin.dsl.ScopeDSL
import app.di.navigation.NavigationModule
import app.format3.PathResolver
import app.portfolio.positions2.PositionsRepository
import app.resources.ResourceText
import app.di17.ScopedDefinitionsModule
import app.di.core.ServiceModule
import share.instrument.di.InstrumentShareApi
import app.remote.TextResolver
import ipoconfig.IpoFeatureToggles as FeatureToggles
import ipoconfigimpl.IpoFeatureTogglesImpl

/**
 * A singleton feature whose Dependency argument goes to the FeatureImpl base constructor.
 */
object IpoFeatureImpl : FeatureImpl(Dependency) {
    /**
     * These are the modules this feature declares it needs. Types resolved here but not defined in
     * this file, such as TextResolver, PathResolver, ResourceText, JwtSigner, AccountApi,
     * PositionsRepository and ConnectionInteractor, must come from elsewhere in the graph, or the
     * get call fails when the definition is first resolved.
     */
    override val dependencies: List<DiModule> = listOf(
        ServiceModule,
        DomainModule,
        AuthCompatFeatureImpl,
        SolleVelModule,
        InstrumentShareApi,
        NavigationModule,
        ApiModuleProvider,
        ScopedDefinitionsModule
    )


    /**
     * Every definition below is registered in the builder's scope, so a scoped instance lives as
     * long as that scope.
     */
    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            // the IPO switches, read from the feature flags that the text resolver answers
            factory<FeatureToggles> { IpoFeatureTogglesImpl(get<TextResolver>()) }
            // All three config wrappers read the same toggles. Because they are factories, each
            // lookup builds a fresh wrapper, along with a fresh IpoFeatureTogglesImpl.
            factory<MarketNewOnExchangeConfig> { MarketNewOnExchangeConfigImpl(get<FeatureToggles>()) }
            factory<ClientTypeProvider> { ClientTypeProviderImpl(get<FeatureToggles>()) }
            factory<ConfigProvider> { ConfigProviderImpl(get<FeatureToggles>()) }
            scoped<IpoApi> {
                // The Retrofit is looked up by this class key rather than by its type
                // alone.
                val key = KClassKey(ApiClient::class)
                // The type alone is not enough here: a Retrofit registered under a different key,
                // or without one, is not matched by this lookup.
                val apiServiceFactory: Retrofit = get(key)
                // Retrofit builds the IpoApi proxy once per scope, because this definition is
                // scoped.
                apiServiceFactory.create(IpoApi::class.java)
            }
            scoped {
                val pathResolver = get<PathResolver>()
                IpoListItemMapper(pathResolver)
            }
            scoped { ProviderHolder(get<PathResolver>()) }
            scoped { ResourcesHolder(get<ResourceText>()) }
            scoped { DateFormatter(get<ResourceText>(), get<PathResolver>()) }
            // Takes no dependencies, yet it is scoped, so the network facade gets the same
            // instance for the whole scope.
            scoped { IpoMarketMapper() }
            // This is ipo.mapper2.IpoListItemMapper, a different type from the imported
            // IpoListItemMapper at 118. Lookups go by type, so both can be registered; the network
            // facade gets the imported one and IpoListTabViewModel this one.
            scoped {
                // The bare get() is resolved by the constructor's parameter type, so that type
                // must be registered.
                ipo.mapper2.IpoListItemMapper(get())
            }
            scoped {
                // Both arguments are inferred from IpoBannerConverter's constructor;
                // IpoListTabViewModel is its consumer here.
                IpoBannerConverter(get(), get())
            }
            scoped {
                IpoInstrumentConverter(get())
            }
            scoped {
                val rules = get<PathResolver>()
                IpoDetailsMapper(rules)
            }
            scoped {
                IpoDetailsConverter(get())
            }
            scoped {
                // The signer is injected, so the cancel mapper can sign cancel requests.
                // CancelIpoViewModel's path uses this scoped one; the new mapper below is a
                // factory.
                val signer = get<JwtSigner>()
                CancelIpoOrderMapper(signer)
            }
            scoped {
                RegistrationMapper()
            }
            scoped {
                IpoOfertaDetailsMapper(get<PathResolver>())
            }
            scoped {
                IpoDetailMapper(get<ResourceText>())
            }
            // This and the next three definitions all delegate to the same scoped IpoOrderService,
            // so they share one repository, list cache and network facade.
            scoped<IpoOrderListSource> {
                IpoListInteractorImpl(get<IpoOrderService>())
            }
            scoped<IpoSessionSource> {
                IpoSessionDelegate(get<IpoOrderService>())
            }
            scoped<IpoOrderGateway> {
                IpoOrderInteractorImpl(get<IpoOrderService>())
            }
            scoped<IpoHistorySource> {
                IpoOrdersListInteractorImpl(get<IpoOrderService>())
            }
            scoped<IpoOrderPageSource> {
                // Combines the list source and the history source. Both are scoped, so this page
                // source and the flag source below see the same instances.
                IpoListTabInteractorImpl(get<IpoOrderListSource>(), get<IpoHistorySource>())
            }
            scoped<IpoFlagSource> {
                IpoListNavigationInteractorImpl(get<IpoOrderListSource>(), get<IpoHistorySource>())
            }
            // This is declared after its consumers above. That works because Koin builds it
            // lazily, the first time one of them is resolved.
            scoped<IpoOrderService> {
                IpoListRepositoryImpl(get<IpoListCache>(), get<IpoListNetworkFacade>())
            }
            scoped<IpoListCache> {
                // The cache is built from the account API and a fixed cache name. Since it is
                // scoped, every IpoOrderService in the same scope reads and writes one cache.
                val cache = ListHashHelper.createCache(get<AccountApi>(), "ipo_list_cache")
                IpoListCacheImpl(cache)
            }
            scoped<IpoListNetworkFacade> {
                // Types are spelled out here. IpoListItemMapper resolves to the imported
                // ipo.mapper class, not the mapper2 one.
                IpoListNetworkFacadeImpl(
                    get<IpoApi>(),
                    get<IpoListItemMapper>(),
                    get<ProviderHolder>(),
                    get<ResourcesHolder>(),
                    get<DateFormatter>(),
                    get<IpoMarketMapper>(),
                    get<OrderShowResponseMapper>()
                )
            }
            // A factory, so each facade creation gets its own response mapper. The facade is
            // scoped, so in practice there is one per scope.
            factory<OrderShowResponseMapper> {
                OrderShowResponseMapper(get<ResourceText>(), get<PathResolver>())
            }
            factory<CancelIpoOrderNewMapper> {
                val signer = get<JwtSigner>()
                CancelIpoOrderNewMapper(signer)
            }
            factory<IpoCancelOrderConverter> {
                IpoCancelOrderConverter(get())
            }
            factory<IpoResourcesHolder> {
                IpoResourcesHolder(get())
            }
            factory<IpoOrderCanceller> {
                // Both arguments are inferred by constructor type. A missing or ambiguous
                // registration for either fails only when a cancel flow first asks for
                // IpoOrderCanceller.
                IpoCancelOrderInteractorImpl(get(), get())
            }
            factory<IpoCancelOrderViewModel> {
                // The six dependencies are inferred from the constructor parameter types. A new
                // view model is created on every lookup.
                IpoCancelOrderViewModel(get(), get(), get(), get(), get(), get())
            }
            factory<IpoOrderDataSource> {
                // The detail repository is a factory, so IpoSummaryDelegate and
                // IpoDetailInternalInteractorImpl each get a separate instance.
                IpoDetailRepositoryImpl(get(), get(), get(), get(), get())
            }
            factory<IpoDetailService> {
                IpoOfertaDetailRepositoryImpl(get(), get())
            }
            factory<AccountsSource> {
                IpoSummaryDelegate(get<IpoOrderDataSource>())
            }
            factory<IpoOrderStore> {
                // Combines order data with portfolio positions and the client type. That client
                // type comes from a fresh ClientTypeProviderImpl over the toggles.
                IpoDetailInternalInteractorImpl(get<IpoOrderDataSource>(), get<PositionsRepository>(), get<ClientTypeProvider>())
            }
            factory<IpoDetailSource> {
                IpoDetailDelegate(get<IpoDetailService>())
            }
            // Has no constructor arguments. Because it is scoped, anything in this scope that asks
            // for IpoDetailCache gets the same cache.
            scoped<IpoDetailCache> { IpoDetailCacheImpl() }
            factory<IpoListTabViewModel> {
                // Gets the mapper2 list mapper here. The facade gets the imported one, so the two
                // list paths map with different classes.
                IpoListTabViewModel(get<IpoOrderPageSource>(), get<ipo.mapper2.IpoListItemMapper>(), get<IpoBannerConverter>(), get<ResourceText>(), get<ConnectionInteractor>())
            }
            factory<IpoListNavigationViewModel> {
                IpoListNavigationViewModel(get<IpoFlagSource>(), get<ResourceText>(), get<ConnectionInteractor>())
            }
            factory<IpoDetailViewModel> {
                // The trailing String is requested by type with no qualifier. So it is whatever
                // String the container resolves at creation time, and a missing String fails the
                // whole view model.
                IpoDetailViewModel(get<IpoOrderStore>(), get<IpoDetailsConverter>(), get<ConnectionInteractor>(), get<DeviceInfoSource>(), get<String>())
            }
            factory<IpoOfertaDetailViewModel> {
                // SessionManager2 is referenced by its full name because it is not imported above.
                // Its String argument is resolved the same way as in the detail view model.
                IpoOfertaDetailViewModel(get<IpoDetailSource>(), get<IpoDetailMapper>(), get<ConnectionInteractor>(), get<String>(), get<app.session.SessionManager2>())
            }
            // Uses the scoped CancelIpoOrderMapper rather than the factory
            // CancelIpoOrderNewMapper. It reaches the order service through the IpoOrderGateway
            // interface.
            factory<IpoCancelViewModel> { IpoCancelViewModel(get<IpoOrderGateway>(), get<ResourceText>(), get<ConnectionInteractor>(), get<IpoInstrumentConverter>(), get<CancelIpoOrderMapper>()) }
        }
    }
}
