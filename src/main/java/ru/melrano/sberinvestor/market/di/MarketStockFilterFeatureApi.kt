/*
 * Declares the DI module that backs instrument filtering on the stock list. Its configure step
 * binds InstrumentFilterViewModel to a StockListFiltering built per request. Its definitions step
 * first adds the shared base definitions, then one scoped StockListInteractor. That interactor is
 * indexed under its own type and also as ResultFlowSource and InstrumentSource, so the filtering
 * view model, the stock list view model and anything asking for those interfaces get the same
 * object within one scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.di

import android.content.res.Resources
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.definition.indexKey
import app.di.module.ConfigurableModule
import org.koin.dsl.ScopeDSL
import instruments.InstrumentSource
import kotlin.reflect.KClass
import stocklist.filtering.StockListFiltering
import app.analytics.events.MarketAnalytics
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.portfolio9.PortfolioStateAccessor
import app.sync.QualificationChecker
import app.repository.ResultFlowSource
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.doman.stock.StockListInteractor
import ru.melrano.sberinvestor.market.presentation.filtering.InstrumentFilterViewModel
import app.auth3.SessionController
import share.instrument.data.repository.InstrumentsRepository
import app.settings.market.MarketRefreshConfig
import toggles.FeatureToggles

object MarketStockFilterFeatureApi : FilterFeatureApiImpl() {

    override val dependencies: List<ConfigurableModule> = listOf(
        MarketFilterFeatureApi,
        MarketFeatureApi
    )

    override fun configure(builder: ScopeDSL) {
        builder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                InstrumentFilterViewModel::class,
                null,
                {
                    // A request for InstrumentFilterViewModel returns a new StockListFiltering.
                    // Its StockListInteractor is the scoped one registered in definitions, so
                    // every filter view model in a scope works on the same interactor.
                    StockListFiltering(
                        get(PortfolioStateAccessor::class, null, null),
                        get(StockListInteractor::class, null, null),
                        get(Resources::class, null, null),
                        get(QualificationChecker::class, null, null),
                        get(MarketAnalytics::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))
    }

    override fun definitions(builder: ScopeDSL) {
        // The base definitions are added to the same builder before this module's own entries.
        FilterFeatureApiImpl.baseDefinitions(builder)
        val definition = BeanDefinition(
            builder.scopeQualifier,
            StockListInteractor::class,
            null,
            {
                // This lambda runs on the first request in a scope. Later requests for any of its
                // types return that same instance until the scope closes.
                StockListInteractor(
                    get(InstrumentsRepository::class, null, null),
                    get(QualificationChecker::class, null, null),
                    get(InstrumentsFilteringHelper::class, null, null),
                    get(SessionController::class, null, null),
                    get(FeatureToggles::class, null, null),
                    get(MarketRefreshConfig::class, null, null)
                )
            },
            Kind.Scoped,
            emptyList()
        )
        val factory = ScopedInstanceFactory(definition)
        val registry = builder.module
        registry.indexPrimaryType(factory)
        // The same scoped instance is also exposed under each of these types.
        val kcs = arrayOf<KClass<*>>(
            StockListInteractor::class,
            ResultFlowSource::class,
            InstrumentSource::class
        )
        // The list is replaced by a new one that also holds these classes. This must happen before
        // indexSecondaryTypes, which indexes only the types present when it is called.
        // StockListInteractor is already the primary type, so listing it here adds it to the
        // secondary types as well.
        definition.secondaryTypes = definition.secondaryTypes + kcs
        // Every type in secondaryTypes is mapped to the same factory.
        // Example: resolving InstrumentSource and then ResultFlowSource in one scope returns the
        // StockListInteractor already built for that scope.
        registry.indexSecondaryTypes(factory)
    }
}
