/*
 * Wires the bond filter feature into a Koin scope on top of FilterFeatureApiImpl. configure binds
 * InstrumentFilterViewModel to a new BondListFiltering per request. definitions first runs the
 * base class's shared definitions, then adds one scoped BondListInteractor that can be reached
 * through three types. BondListFiltering and the bond list view model in MarketBondFeatureApi both
 * take BondListInteractor, so callers resolving it, or its bound types, from one scope share that
 * single object.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.di

import app.analytics.events.MarketAnalytics
import android.content.res.Resources
import org.koin.core.instance.FactoryInstanceFactory
import app.auth3.SessionController
import org.koin.dsl.ScopeDSL
import market.bond.filtering.BondListFiltering
import instruments.InstrumentSource
import kotlin.reflect.KClass
import org.koin.core.definition.indexKey
import app.di.module.ConfigurableModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.portfolio9.PortfolioStateAccessor
import portfolios.ReadyPortfoliosChecker
import app.sync.QualificationChecker
import app.settings.market.MarketRefreshConfig
import app.repository.ResultFlowSource
import ru.melrano.sberinvestor.market.doman.bond.BondListInteractor
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.presentation.filtering.InstrumentFilterViewModel
import share.instrument.data.repository.InstrumentsRepository

class MarketBondFilterFeatureApi : FilterFeatureApiImpl() {

    /**
     * Registered under InstrumentFilterViewModel rather than BondListFiltering, so callers asking
     * for the generic filter view model get the bond variant; asking for BondListFiltering by its
     * own type finds no binding in this module.
     */
    override fun configure(builder: ScopeDSL) {
        val registry = builder.module
        val scopeQualifier = builder.scopeQualifier
        registry.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                InstrumentFilterViewModel::class,
                null,
                {
                    BondListFiltering(
                        get<PortfolioStateAccessor>(),
                        get<BondListInteractor>(),
                        get<Resources>(),
                        get<QualificationChecker>(),
                        get<MarketAnalytics>()
                    )
                },
                Kind.Factory,
                emptyList()
            )))
    }

    override fun definitions(builder: ScopeDSL) {
        // Base definitions are added first, into the same scope as the interactor.
        FilterFeatureApiImpl.baseDefinitions(builder)

        val definition = BeanDefinition(
            builder.scopeQualifier,
            BondListInteractor::class,
            null,
            {
                // Built once per scope from six resolved dependencies, when first requested
                // through any of its bound types.
                BondListInteractor(
                    get<InstrumentsRepository>(),
                    get<InstrumentsFilteringHelper>(),
                    get<QualificationChecker>(),
                    get<SessionController>(),
                    get<MarketRefreshConfig>(),
                    get<ReadyPortfoliosChecker>()
                )
            },
            Kind.Scoped,
            emptyList()
        )
        // This one factory object is indexed under every bound type below, which is what makes all
        // the lookups share one cached instance.
        val factory = ScopedInstanceFactory(definition)
        val registry = builder.module
        registry.indexPrimaryType(factory)
        // The interactor is also resolvable by each of these types
        val boundTypes = arrayOf<KClass<*>>(
            BondListInteractor::class,
            ResultFlowSource::class,
            InstrumentSource::class
        )
        // The bound types are also recorded on the definition, and each is mapped to the same
        // factory, so all three types resolve to one scoped interactor. The primary type is listed
        // too.
        definition.secondaryTypes = definition.secondaryTypes + boundTypes
        // Must run after secondaryTypes is updated; called earlier it would index the initial
        // empty list and leave ResultFlowSource and InstrumentSource unbound.
        registry.indexSecondaryTypes(factory)
    }

    companion object {
        @JvmField
        val instance = MarketBondFilterFeatureApi()
        /**
         * MarketFilterFeatureApi is referenced without .instance, unlike MarketFeatureApi.
         */
        val dependencyModules = listOf(
            MarketFilterFeatureApi,

            MarketFeatureApi.instance
        )
    }

    /**
     * Typed with ConfigurableModule elements, narrower than the DiModule list the other feature
     * modules return.
     */
    override val dependencies: List<ConfigurableModule>
        get() = dependencyModules
}
