/*
 * Wires the instrument order-book (DOM) feature into a Koin scope. A socket endpoint built from
 * the device environment feeds a live order-book stream, which with a shared converter backs an
 * unqualified repository. A parallel repository qualified by OrderBookQualifier is built the same
 * way over the mock stream. The interactor takes both repositories plus ExpandableState, and the
 * view model is assembled from the interactor and other scoped services.
 */
package inv.feature.instrument.dom.di

import analytics.AnalyticsLibraryModule
import sollevel.di.SolleVelModule
import analyticstracker.AnalyticsTracker
import calendar.CalendarConfigProvider
import app.di.modules.CoreModule
import app.di13.DomainModule
import domtracker.DomTracker
import domtracker.DomTrackerImpl
import app.di.module.DiModule
import toggles.FeatureToggles
import holder.ValueHolder
import interactor.OrderBookInteractor
import inv.di.FeatureImpl
import inv.feature.instrument.dom.data.repository.OrderBookRepositoryImpl
import inv.feature.instrument.dom.data.service.MockOrderBookService
import inv.feature.instrument.dom.domain.OrderBookInteractorImpl
import inv.feature.instrument.dom.presentation.DomScreen
import inv.feature.instrument.dom.presentation.InstrumentDetailDomViewModel
import inv.network.di.NetworkLibraryApi
import app.di.navigation.NavigationModule
import networkfeature.FeatureDependencyNetwork
import feature.orderbook.data.OrderBookConverter
import feature.orderbook.data.OrderBookItemConverter
import orderbook.OrderBookSocketStream
import feature.orderbook.data.OrderBookStream
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import portfolios.ReadyPortfoliosChecker
import qualifiers.OrderBookQualifier
import app.remote.TextResolver
import repository.OrderBookRepository
import app.di.session.SessionDefinitionsModule
import app.settings.DeviceInfoSource
import app.socket.SocketEndpoint
import app.socket.SocketStreams
import app.portfolio.toggle.ExpandableState

object InstrumentDomFeatureImpl : FeatureImpl() {

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // The fixed path is passed alongside the socket URL of whatever environment the device
        // reports, so switching environments changes the host but not the path.
        scoped<SocketEndpoint> {
            SocketEndpoint(
                get<DeviceInfoSource>().getEnvironment().endpoints.socketUrl,
                "/socket.orderbook"
            )
        }
        // The holder's value is cast to the requested type, so resolution throws
        // ClassCastException if it holds anything else.
        scoped<ReadyPortfoliosChecker> { ValueHolder(get<TextResolver>(), 9).value as ReadyPortfoliosChecker }
        scoped<DomTracker> { DomTrackerImpl(get<AnalyticsTracker>()) }
        scoped<FeatureToggles> { ValueHolder(get<TextResolver>(), 7).value as FeatureToggles }
        // Koin resolves definitions lazily, so this can depend on OrderBookItemConverter even
        // though it is declared on the next line.
        scoped<OrderBookConverter> { OrderBookConverter(get<OrderBookItemConverter>()) }
        scoped<OrderBookItemConverter> { OrderBookItemConverter() }
        // The stream qualified by OrderBookQualifier is the mock service; the unqualified one reads the socket
        scoped<OrderBookStream>(named<OrderBookQualifier>()) { MockOrderBookService() }
        // A plain get<OrderBookStream>() without a qualifier resolves to this binding.
        scoped<OrderBookStream> { OrderBookSocketStream(get<SocketStreams>(), get<SocketEndpoint>()) }
        scoped<OrderBookRepository>(named<OrderBookQualifier>()) {
            OrderBookRepositoryImpl(
                get<OrderBookStream>(named<OrderBookQualifier>()),
                get<OrderBookConverter>()
            )
        }
        scoped<OrderBookRepository> { OrderBookRepositoryImpl(get<OrderBookStream>(), get<OrderBookConverter>()) }
        // Argument order matters: the socket-backed repository comes first and the mock-backed one
        // second, and swapping them swaps the interactor's data sources.
        scoped<OrderBookInteractor> {
            OrderBookInteractorImpl(
                get<OrderBookRepository>(),
                get<OrderBookRepository>(named<OrderBookQualifier>()),
                get<ExpandableState>()
            )
        }
        // As a factory, each request builds a new view model, while its dependencies are single
        // instances shared within the scope.
        factory { InstrumentDetailDomViewModel(get<OrderBookInteractor>(), get<ReadyPortfoliosChecker>(), get<CalendarConfigProvider>(), get<DomScreen>(), get<FeatureToggles>()) }
    }

    /**
     * Modules this feature declares it needs, alongside its own scoped definitions.
     */
    override val dependencies: List<DiModule> = listOf(
        AnalyticsLibraryModule,
        DomainModule,
        SolleVelModule,
        SessionDefinitionsModule,
        NavigationModule,
        NetworkLibraryApi,
        FeatureDependencyNetwork,
        CoreModule,
    )
}
