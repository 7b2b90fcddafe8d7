/*
 * Registers the Koin definitions for the order-entry feature in one scope: view models,
 * interactors, Resources-based converters, analytics and the order parameter holders. Scoped
 * definitions give one instance per scope, so a single OrderParams reaches the request builder,
 * both holders, analytics and OrderViewModel. Factory definitions build a new object on every
 * lookup. Koin resolves each definition only when it is requested, so the order of declarations
 * does not matter. The network sources are appended at the end through
 * NetworkDefinitionsProviderImpl, and the modules this feature needs are listed in dependencies.
 */
package inv.feature.melmero.impl.di

import account.AccountApi
import app.melmero.analytics.NoOpOrderTypesRepository
import app.melmero.analytics.OperationsAnalytics
import app.melmero.analytics.OperationsAnalyticsImpl
import api.ApiModuleProvider
import app.auth3.JwtSigner
import order.cache.OrderViewModelCache
import app.orderprice.ui.InvestmentVolumeConverter
import app.orderprice.ui.OrderAccountConverter
import app.orderprice.ui.OrderAccountSubtitleConverter
import app.orderprice.ui.OrderPriceConverter
import app.orderprice.ui.OrderPriceReadOnlyConverter
import app.orderprice.ui.OrderPriceSubtitleConverter
import app.orderprice.ui.OrderStopPriceConverter
import app.orderprice.ui.ResourceDimensionsProvider
import app.orderprice.ui.StopPriceConverter
import app.trade.di.MelmeRoModule
import app.settings.DeviceInfoSource
import di.factory.FactoryModuleOne
import app.trade.flags.DomFeature
import app.trade.flags.MelmeRoFlagsImpl
import app.analytics11.InstrumentRepository
import inv.di.FeatureImpl
import inv.feature.instrument.main.di.InstrumentDetailMainFeatureImpl
import inv.feature.melmero.impl.domain.interactors.CreateOrderInteractor
import inv.feature.melmero.impl.domain.interactors.OrderInteractor
import inv.feature.melmero.impl.domain.models.OrderStatusParams
import inv.feature.melmero.impl.domain.models.OrderTypesParams
import inv.feature.melmero.impl.domain.repository.TradeDynamicDataRepositoryImpl
import inv.feature.melmero.impl.presentation.viewmodel.OrderStatusViewModel
import inv.feature.melmero.impl.presentation.viewmodel.OrderTypeViewModel
import inv.feature.melmero.impl.presentation.viewmodel.OrderViewModel
import inv.network.di.NetworkLibraryApi
import app.di.module.DiModule
import network.AccountDetailsViewModelType
import network.AppModuleProvider
import order.OrderDataHolder
import order.OrderParams
import order.OrderParamsHolder
import order.OrderRequestBuilder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import app.portfolio.PortfolioFormatter
import app.portfolio.positions2.PositionsRepository
import app.prefs.api.PrefsStore
import app.remote.TextResolver
import retrofit2.Retrofit
import app.di17.ScopedDefinitionsModule
import di.modules2.SecondFactoryServiceModule
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.di.InstrumentShareApi
import di.modules.FactoryModule
import app.socket.SocketStreams
import auth.storage.ValueStore
import tracking.AnalyticsTracker
import trade.api.TradeOrderApi
import melmero.TradeMarketDataSource
import melmero.MelmeRoDependencies
import tradeorders.TradeMarketDataSource as TradeDynamicDataRepository
import tradeorders.TradeOrderRemoteSource

object MelmeRoFeatureImpl : FeatureImpl(MelmeRoModule) {
    @JvmField val instance = this

    /**
     * The builder is the receiver here, so every factory, scoped and viewModel call below
     * registers into the scope that FeatureImpl hands in.
     */
    override fun definitions(builder: ScopeDSL): Unit = with(builder) {

        // A factory, so every get<DomFeature>() builds a new MelmeRoFlagsImpl. Callers
        // that hold an instance keep that one.
        factory<DomFeature> { MelmeRoFlagsImpl(get<TextResolver>()) }

        // The viewModel DSL ties the instance to its owner's ViewModel lifecycle. Its OrderParams
        // and holders are the scope's shared instances. CreateOrderInteractor, OrderViewModelCache
        // and DomFeature are factories, so this view model gets its own copies of those.
        viewModel<OrderViewModel> {
            OrderViewModel(
                get<TradeOrderRemoteSource>(),
                get<OrderParams>(),
                get<TradeMarketDataSource>(),
                get<OrderInteractor>(),
                get<OperationsAnalytics>(),
                get<OrderRequestBuilder>(),
                get<OrderDataHolder>(),
                get<OrderParamsHolder>(),
                get<CreateOrderInteractor>(),
                get<OrderViewModelCache>(),
                get<DomFeature>(),
            )
        }

        // Registered with factory rather than viewModel, so each lookup builds a new
        // OrderTypeViewModel that is not held by a ViewModelStore.
        factory<OrderTypeViewModel> {
            OrderTypeViewModel(
                get<TradeOrderRemoteSource>(),
                get<OrderTypesParams>()
            )
        }

        // Also a factory, so every lookup builds a new object and receives a new DomFeature.
        factory<OrderStatusViewModel> {
            OrderStatusViewModel(
                get<TradeOrderRemoteSource>(),
                get<OrderStatusParams>(),
                get<DomFeature>(),
            )
        }

        // API service created by the Retrofit instance bound to the AccountDetailsViewModelType qualifier
        scoped<TradeOrderApi> { get<Retrofit>(named<AccountDetailsViewModelType>()).create(TradeOrderApi::class.java) }

        // This is the single OrderParams per scope. Replacing scoped with factory would give the
        // builder, holders, analytics and view model separate instances that no longer share
        // state.
        scoped { OrderParams() }

        // This bundles the prefs store, value store and formatter into one object for
        // OrderInteractor.
        scoped { MelmeRoDependencies(get<PrefsStore>(), get<ValueStore>(), get<PortfolioFormatter>()) }

        scoped {
            OrderInteractor(
                get<InstrumentsRepository>(),
                get<InstrumentRepository>(),
                get<PositionsRepository>(),
                get<MelmeRoDependencies>()
            )
        }

        // TradeDynamicDataRepository is an import alias of tradeorders.TradeMarketDataSource. That
        // is a different type from melmero.TradeMarketDataSource, which OrderViewModel requests.
        scoped<TradeDynamicDataRepository> {
            TradeDynamicDataRepositoryImpl(
                get<SocketStreams>(),
                get<DeviceInfoSource>(),
            )
        }

        @Suppress("ktlint")
        scoped { OrderAccountConverter(get<android.content.res.Resources>()) }

        @Suppress("ktlint")
        scoped { OrderAccountSubtitleConverter(get<android.content.res.Resources>()) }

        @Suppress("ktlint")
        scoped { InvestmentVolumeConverter(get<android.content.res.Resources>()) }

        @Suppress("ktlint")
       scoped { ResourceDimensionsProvider(get<android.content.res.Resources>()) }

        // OrderPriceSubtitleConverter is declared below, but this still works because Koin looks
        // it up only when this converter is first created. The same applies to OrderPriceConverter
        // and StopPriceConverter.
        @Suppress("ktlint")
        scoped { OrderPriceReadOnlyConverter(get<android.content.res.Resources>(), get<OrderPriceSubtitleConverter>()) }

        scoped { OrderPriceConverter(get<OrderPriceSubtitleConverter>()) }

        @Suppress("ktlint")
        scoped { OrderPriceSubtitleConverter(get<android.content.res.Resources>()) }

        @Suppress("ktlint")
        scoped { OrderStopPriceConverter(get<android.content.res.Resources>()) }

        scoped { StopPriceConverter(get<OrderStopPriceConverter>()) }

        // The flag is read once, when the scope first resolves OperationsAnalytics. The chosen
        // implementation then stays for the life of the scope, even if the flag changes later.
        // When the flag is disabled, NoOpOrderTypesRepository stands in, and AnalyticsTracker and
        // OrderParams are not requested.
        scoped<OperationsAnalytics> {
            if (get<DomFeature>().isEnabled) {
                OperationsAnalyticsImpl(get<AnalyticsTracker>(), get<OrderParams>())
            } else {
                NoOpOrderTypesRepository()
            }
        }

        scoped { OrderRequestBuilder(get<OrderParams>()) }

        scoped { OrderParamsHolder(get<OrderParams>()) }

        scoped { OrderDataHolder(get<OrderParams>()) }

        // As a factory, each consumer gets its own interactor, built from the remote source and
        // JwtSigner.
        factory { CreateOrderInteractor(get<TradeOrderRemoteSource>(), get<JwtSigner>()) }

        factory { OrderViewModelCache(get<AccountApi>()) }

        // Scoped TradeOrderRemoteSource and TradeMarketDataSource definitions
        NetworkDefinitionsProviderImpl.definitions(this)
    }

    /**
     * These are the modules whose definitions must be available for the get calls above to
     * resolve.
     */
    override val dependencies: List<DiModule> = listOf(
        AppModuleProvider,
        FactoryModuleOne,
        ScopedDefinitionsModule,
        InstrumentDetailMainFeatureImpl,
        InstrumentShareApi,
        ApiModuleProvider,
        NetworkLibraryApi,
        SecondFactoryServiceModule,
        FactoryModule
    )
}
