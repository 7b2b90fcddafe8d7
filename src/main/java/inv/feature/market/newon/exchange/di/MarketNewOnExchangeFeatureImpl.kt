/*
 * Wires the new-on-exchange market screen into Koin: the dependencies list names the modules this
 * feature relies on, and definitions registers five bindings under the feature's scope qualifier.
 * Resolution starts at the view model, which pulls the interactor, session controller, exchange
 * flag, config, feature set and expandable state. The interactor in turn pulls the IPO repository,
 * the items provider and both converters, while the converters and the flag each pull a
 * TextResolver. Bindings are built directly as BeanDefinition objects inside instance factories
 * and indexed on the module, which is internal Koin API and needs the opt-in above.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.newon.exchange.di

import org.koin.core.instance.FactoryInstanceFactory
import api.ApiModuleProvider
import org.koin.dsl.ScopeDSL
import config.MarketNewOnExchangeConfig
import converter.IpoConverter
import converter.OffersConverter
import di.meltenor.modules.MelteNorModule
import app.di13.DomainModule
import app.flags.exchange.ExchangeFlag
import app.flags.exchange.NewOnExchangeFlag
import indicators.IndicatorsFeatureDependency
import interactor.NewOnExchangeInteractor
import inv.di.FeatureImpl
import inv.feature.market.newon.exchange.domain.interactor.MarketNewOnExchangeInteractorImpl
import inv.feature.market.newon.exchange.presentation.viewmodel.MarketNewOnExchangeViewModel
import ipo.repository.IpoRepository
import ipodependency.Dependency
import ipofeature.IpoFeatureApi
import app.di.module.MutableModule
import domain.feed.ItemsProvider
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.format3.PathResolver
import app.auth3.SessionController
import app.remote.TextResolver
import app.portfolio.toggle.ExpandableState
import dcm.DcmFeatures

object MarketNewOnExchangeFeatureImpl : FeatureImpl() {
    /**
     * Types resolved below but not registered here, such as IpoRepository, ItemsProvider,
     * TextResolver and SessionController, have to come from elsewhere in the graph, or resolution
     * fails.
     */
    override val dependencies: List<MutableModule> = listOf(
        DomainModule,
        IpoFeatureApi,
        IndicatorsFeatureDependency,
        ApiModuleProvider,
        Dependency,
        MelteNorModule
    )

    // Inside each definition, b(qualifier, type, parameters) resolves a dependency from the Koin scope.
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Factory kind builds a fresh view model on every resolution, and its six get calls run in
        // constructor order.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                MarketNewOnExchangeViewModel::class,
                null,
                { _ ->
                    MarketNewOnExchangeViewModel(
                        get(SessionController::class, null, null),
                        get(NewOnExchangeInteractor::class, null, null),
                        get(ExchangeFlag::class, null, null),
                        get(MarketNewOnExchangeConfig::class, null, null),
                        get(DcmFeatures::class, null, null),
                        get(ExpandableState::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))
        // Scoped kind creates one interactor per scope instance and reuses it, so every view model
        // resolved in that scope shares the same MarketNewOnExchangeInteractorImpl behind the
        // NewOnExchangeInteractor interface.
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    scopeQualifier,
                    NewOnExchangeInteractor::class,
                    null,
                    { _ ->
                        MarketNewOnExchangeInteractorImpl(
                            get(IpoRepository::class, null, null),
                            get(ItemsProvider::class, null, null),
                            get(IpoConverter::class, null, null),
                            get(OffersConverter::class, null, null)
                        )
                    },
                    Kind.Scoped,
                    emptyList()
                )
            )
        )
        // A new converter comes with each resolution, but because the interactor is scoped, this
        // only runs when a scope first builds its interactor.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                IpoConverter::class,
                null,
                { _ -> IpoConverter(get(TextResolver::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))
        // Follows the same pattern as IpoConverter and does its own TextResolver lookup.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                OffersConverter::class,
                null,
                { _ -> OffersConverter(get(TextResolver::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))
        // Binds ExchangeFlag to NewOnExchangeFlag, so the view model's ExchangeFlag argument is
        // this implementation, rebuilt on each resolution.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                ExchangeFlag::class,
                null,
                { _ -> NewOnExchangeFlag(get(TextResolver::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))
    }

}
