/*
 * Registers the IPO trade feature's Koin definitions: network services, mappers, repositories,
 * interactors and three view models, plus the DI modules it depends on. Definitions go into the
 * ScopeDSL passed to definitions. A factory entry builds a new instance on every lookup, while a
 * scoped entry keeps one instance per scope. Each get() resolves a constructor argument by its
 * expected type from this scope or the dependency modules, so lookups chain from the API and
 * mappers through repositories and interactors to the view models.
 */
package inv.feature.ipo.trade.impl.di

import app.di.module.DiModule
import app.di13.DomainModule
import retrofit2.Retrofit
import holder.ValueHolder
import inputsection.InputSectionMapper
import inputsection.InputSectionTextProvider
import inv.di.FeatureImpl
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.ipo.trade.impl.data.IpoTradeGqlService
import inv.feature.ipo.trade.impl.data.IpoTradeOfertaOrderRepositoryImpl
import inv.feature.ipo.trade.impl.data.IpoTradeOrderRepositoryImpl
import inv.feature.ipo.trade.impl.data.IpoTradeRepositoryImpl
import inv.feature.ipo.trade.impl.domain.IpoTradeOrderInteractorImpl
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOfertaViewModel
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOrderViewModel
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeViewModel
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import ipofeature.Dependency
import app.di.navigation.NavigationModule
import orderapi.IpoOrderApi
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import app.portfolio.positions2.PositionsRepository
import app.di17.ScopedDefinitionsModule
import mapper.IpoTradeOfertaMapper
import ipomappers.IpoTradeResponseMapper
import ipomappers.IpoTradeRequestMapper
import mapper.IpoTradeOfertaRequestFactory
import tradedata.IpoTradeMapper
import tradedomain.CommissionInteractor
import tradedomain.CommissionInteractorImpl
import tradedomain.IpoOrderService
import tradedomain.IpoOrderServiceImpl
import tradedomain.IpoTradeOfertaOrderRepository
import tradedomain.IpoTradeOrderInteractor
import tradedomain.IpoTradeOrderRepository
import tradedomain.IpoTradeRepository
import tradedomain.OrderInteractor2
import tradedomain.OrderInteractor2Impl
import ipoconfig.IpoFeatureToggles
import app.remote.TextResolver
import tradedata.GetSelectionQuery

object IpoTradeFeatureImpl : FeatureImpl() {

    /**
     * The getter returns the same private list on every access; that list is set when the object
     * initializes.
     */
    override val dependencies: List<DiModule>
        get() = featureDependencies

    override fun definitions(builder: ScopeDSL) {
        // with makes the builder the receiver, so every factory and scoped call below registers
        // into that one scope.
        with(builder) {
            // The store is read from a holder built around the trade info source
            factory<IpoFeatureToggles> { ValueHolder(get<TextResolver>(), 6).value as IpoFeatureToggles }
            factory<IpoTradeGqlService> {
                IpoTradeGqlService(get())
            }
            // Only a Retrofit bound under the ApiClient qualifier satisfies this lookup.
            factory<IpoOrderApi> { get<Retrofit>(named<ApiClient>()).create(IpoOrderApi::class.java) }
            factory<IpoTradeMapper> { IpoTradeMapper() }
            factory<IpoTradeRequestMapper> { IpoTradeRequestMapper() }
            factory<InputSectionTextProvider> { InputSectionTextProvider(get()) }
            factory<IpoTradeResponseMapper> { IpoTradeResponseMapper() }
            factory<InputSectionMapper> { InputSectionMapper() }
            // Scoped, so every lookup within one scope receives the same mapper instance.
            scoped<IpoTradeOfertaMapper> {
                IpoTradeOfertaMapper()
            }
            scoped<IpoTradeOfertaRequestFactory> {
                IpoTradeOfertaRequestFactory()
            }
            // The positional get() calls are each resolved by the type of the matching constructor
            // parameter, so their order must follow the constructor.
            factory<IpoTradeRepository> { IpoTradeRepositoryImpl(get(), get()) }
            factory<IpoTradeOrderRepository> { IpoTradeOrderRepositoryImpl(get(), get(), get(), get()) }
            factory<IpoOrderService> { IpoOrderServiceImpl(get()) }
            factory<IpoTradeOrderInteractor> {
                IpoTradeOrderInteractorImpl(get(), get())
            }
            // One repository instance is kept per scope, so its four resolved collaborators are
            // built once for that scope.
            scoped<IpoTradeOfertaOrderRepository> {
                IpoTradeOfertaOrderRepositoryImpl(
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            scoped<CommissionInteractor> {
                CommissionInteractorImpl(get())
            }
            scoped<OrderInteractor2> {
                // Named arguments bind by parameter name, so the two lookups stay correct even if
                // the constructor's parameter order changes.
                OrderInteractor2Impl(
                    orderRepository = get(),
                    jwtSigner = get()
                )
            }
            // Named and positional arguments are mixed; this compiles only while each named
            // argument sits at its own parameter's position. The extra String lookup means Koin
            // throws during creation if no String definition is reachable.
            factory<IpoTradeViewModel> {
                IpoTradeViewModel(
                    get(),
                    accountsSource = get(),
                    inputSectionMapper = get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    positionsRepository = get<PositionsRepository>().also {
                        // The ticker is resolved but not passed to the view model
                        get<String>()
                    }
                )
            }
            // A new order view model, with its four resolved arguments, is built on every request.
            factory<IpoTradeOrderViewModel> {
                IpoTradeOrderViewModel(get(), get(), get(), get())
            }
            // Each named argument is resolved by its parameter's type; the two unnamed ones rely
            // on their position in the constructor.
            factory<IpoTradeOfertaViewModel> {
                IpoTradeOfertaViewModel(
                    savedStateHandle = get(),
                    positionsRepository = get(),
                    commissionInteractor = get(),
                    get(),
                    connectionInteractor = get(),
                    inputSectionMapper = get(),
                    externalUriFactory = get(),
                    get()
                )
            }
        }
    }

    /**
     * Modules this feature needs loaded so that its get() lookups can find definitions it does not
     * declare itself.
     */
    private val featureDependencies: List<DiModule> = listOf(
        DomainModule,
        AuthCompatFeatureImpl,
        NavigationModule,
        Dependency,
        NetworkLibraryApi,
        ScopedDefinitionsModule,
        AuthCompatFeatureImpl
    )
}
