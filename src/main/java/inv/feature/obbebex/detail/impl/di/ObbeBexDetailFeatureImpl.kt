/*
 * Wires the margin trade detail feature into a Koin scope: FeatureImpl receives
 * ObbeBexDetailModule, and the object reports its six module dependencies and fills the scope with
 * definitions. Two socket-backed repositories form the data side, one streaming margin status for
 * the portfolio section and one streaming margin detail, alongside converters, mappers, an
 * interactor and view models. Scoped definitions give one shared instance per open scope, while
 * factory definitions build a new object on every resolution, so repositories, interactor and view
 * models are rebuilt each time but share the scoped converters, mappers and navigator store.
 */
package inv.feature.obbebex.detail.impl.di

import sollevel.di.SolleVelModule
import analyticslibrary.AnalyticsLibraryModule
import retrofit2.Retrofit
import apimodule.ApiModuleProvider
import caches.RuntimeCaches
import converter.DetailRowConverter
import converter.DetailSectionConverter
import converter.DetailSummaryConverter
import converter.DetailValueConverter
import app.obbebex.data.ObbeBexApi
import app.obbebex.data.ObbeBexConfigRepository
import datasource.ObbeBexDataSource
import detail.MarginTradeDetailRepository
import app.di.module.DiModule
import featuremodule.FeatureModule
import holder.ValueHolder
import inv.di.FeatureImpl
import inv.feature.obbebex.detail.impl.analytics.ObbeBexDetailAnalyticsImpl
import inv.feature.obbebex.detail.impl.analytics.ObbeBexDetailAnalyticsPlugin
import inv.feature.obbebex.detail.impl.data.ObbeBexDetailRepositoryImpl
import inv.feature.obbebex.detail.impl.data.converters.detail.ObbeBexDetailConverter
import inv.feature.obbebex.detail.impl.data.model.portfolio.PortfolioObbeBexRequest
import inv.feature.obbebex.detail.impl.data.model.portfolio.PortfolioObbeBexResponse
import inv.feature.portfolio.main.composite.common.di.PortfolioMainCompositeCommon
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import kotlinx.coroutines.GlobalScope
import mapper.DetailMapper
import mapper.ErrorMapper
import mapper.FailureMapper
import mapper.MappingContext
import mapper.PriceMapper
import inv.feature.obbebex.detail.impl.domain.ObbeBexDetailInteractor
import inv.feature.obbebex.detail.impl.presentation.detail.ObbeBexDetailViewModel
import obbebex.ObbeBexDetailModule
import navigation.NavigationTarget
import app.remote.TextResolver as NavigationProvider
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import portfolio.PortfolioDetailRepository
import portfolio.PortfolioDetailSource
import portfoliomargin.PortfolioObbeBexViewModel
import repository.DetailRepository
import repository.MarginTradeRepository
import app.settings.DeviceInfoSource
import app.socket.DataExchangeKey
import app.socket.SocketEndpoint
import app.socket.SocketOpenConfig
import app.socket.SocketStreams
import state.ObbeBexDetailStore
import state.PortfolioStateMapper
import navigation.DetailNavigator
import account.AccountApi

/**
 * Registers the margin trade detail graph for ObbeBexDetailModule; every get() below relies on
 * the modules in DEPENDENCIES or on definitions in this scope.
 */
internal object ObbeBexDetailFeatureImpl : FeatureImpl(ObbeBexDetailModule) {

    /**
     * A getter, so the list is read on each access rather than stored in a backing field of its
     * own.
     */
    override val dependencies: List<DiModule> get() = DEPENDENCIES

    /**
     * Koin runs each get() only when the owning definition is first instantiated, so declaration
     * order here does not matter, and a missing binding fails at that moment rather than when this
     * method runs.
     */
    override fun definitions(scopeDsl: ScopeDSL) {
        with(scopeDsl) {
            // The holder's value is cast with as, so resolution throws ClassCastException if it is
            // not a NavigationTarget.
            scoped<NavigationTarget> { ValueHolder(get<NavigationProvider>(), 8).value as NavigationTarget }
            scoped<ObbeBexDetailAnalyticsPlugin> { ObbeBexDetailAnalyticsImpl(get()) }

            // Registered under the "MARGIN_TRADE_DETAIL" qualifier, so only a get with that same
            // qualifier finds it, and each resolution also builds a new PortfolioStateMapper.
            factory<MarginTradeDetailRepository>(named("MARGIN_TRADE_DETAIL")) {
                PortfolioDetailSource(
                    PortfolioStateMapper(),
                    get(),
                    get(),
                )
            }
            // The first and third arguments come from bindings qualified "PORTFOLIO_COMPOSITE",
            // while the middle one comes from an unqualified binding.
            factory {
                PortfolioDetailRepository(
                    get(named("PORTFOLIO_COMPOSITE")),
                    get(),
                    get(named("PORTFOLIO_COMPOSITE")),
                )
            }

            // Scoped, so one margin-status socket and one ObbeBexConfigRepository serve the
            // whole scope.
            scoped<MarginTradeRepository> {
                val socketStreams: SocketStreams = get()
                val serverUrl = get<DeviceInfoSource>().getEnvironment().endpoints.socketUrl
                // The path is a String binding whose qualifier name is the path text itself; it is
                // not defined in this scope, so it must come from a binding under exactly this
                // qualifier.
                val path = get<String>(named("/portfolio-dynamic-api/v1/screen/portfolio"))
                // The request and response classes fix the message types carried by this socket,
                // and both elements of its exchange key are "margin-status".
                val marginStatusSocket = SocketStreams.DefaultImpls.create(socketStreams,
                    PortfolioObbeBexRequest::class.java,
                    PortfolioObbeBexResponse::class.java,
                    SocketEndpoint(serverUrl, path, "/v1/section/margin-status"),
                    DataExchangeKey("margin-status", "margin-status"),
                    SocketOpenConfig(false, 3),
                )
                // GlobalScope is not tied to the Koin scope, so coroutines the repository launches
                // there are not cancelled when the scope closes.
                ObbeBexConfigRepository(marginStatusSocket, get(), GlobalScope)
            }
            scoped { ObbeBexDataSource() }

            scoped { DetailSummaryConverter(get()) }
            scoped { ObbeBexDetailConverter(get(), get()) }
            scoped { DetailSectionConverter(get()) }
            scoped { DetailRowConverter() }
            scoped { DetailValueConverter() }
            // Factory, so every resolution builds a new repository, cache store and ObbeBexApi
            // service, while the converter is the shared scoped one.
            factory<DetailRepository> {
                val socketStreams: SocketStreams = get()
                val serverUrl = get<DeviceInfoSource>().getEnvironment().endpoints.socketUrl
                // Unlike the margin status socket, the base path here is a fixed literal rather
                // than a resolved String binding.
                val endpoint = SocketEndpoint(serverUrl, "/margin-trade-service", "/v1/detail")
                // The first element is null here, while the margin status key repeats its name in
                // both.
                val exchangeKey = DataExchangeKey(null, "marginDetailEvent")
                val openConfig = SocketOpenConfig(false, 3)
                val converter: ObbeBexDetailConverter = get()
                val deviceInfoSource: DeviceInfoSource = get()
                // Built from the value AccountApi.getFirst() returns together with a fixed cache
                // name.
                val contentConfigCache = RuntimeCaches.named(
                    get<AccountApi>().getFirst(),
                    "MARGIN_TRADE_CONTENT_CONFIG_CACHE",
                ).build()
                // Uses the Retrofit instance qualified by the ApiClient type, not an unqualified
                // Retrofit binding.
                val obbeBexApi = get<Retrofit>(named<ApiClient>()).create(ObbeBexApi::class.java)
                ObbeBexDetailRepositoryImpl(
                    socketStreams,
                    endpoint,
                    exchangeKey,
                    openConfig,
                    converter,
                    deviceInfoSource,
                    contentConfigCache,
                    obbeBexApi,
                    get(),
                    GlobalScope,
                )
            }

            // One instance of each mapper per scope, shared by every interactor the factory below
            // creates.
            scoped { DetailMapper(get()) }
            scoped { PriceMapper(get()) }
            scoped { MappingContext() }
            scoped { ErrorMapper() }
            scoped { FailureMapper() }
            // A new interactor on every resolution, with its five arguments resolved by type.
            factory { ObbeBexDetailInteractor(get(), get(), get(), get(), get()) }

            // Bound only as DetailNavigator, so the store cannot be resolved by its own class, and
            // every resolution of DetailNavigator within one scope returns the same store.
            scoped<DetailNavigator> { ObbeBexDetailStore() }
            // Each resolution builds a new view model, while any scoped arguments it receives are
            // the shared instances.
            factory { ObbeBexDetailViewModel(get(), get()) }
            // The portfolio margin status section's view model, over the margin status source above.
            factory { PortfolioObbeBexViewModel(get()) }
        }
    }

    private val DEPENDENCIES: List<DiModule> = listOf(
        ApiModuleProvider,
        NetworkLibraryApi,
        FeatureModule,
        PortfolioMainCompositeCommon,
        SolleVelModule,
        AnalyticsLibraryModule,
    )

}
