/*
 * Registers Koin definitions for the BPIF filter feature. It builds BeanDefinition objects by hand
 * and indexes them into the module of the given ScopeDSL, which needs the internal Koin API opted
 * into above. configure adds a factory view model, while definitions applies the shared base
 * filter definitions and then a scoped BpifListInteractor that is indexed under extra types.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.di

import app.analytics.events.MarketAnalytics
import android.content.res.Resources
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.definition.indexKey
import app.di.module.ConfigurableModule
import instruments.InstrumentSource
import app.portfolio9.PortfolioStateAccessor
import org.koin.dsl.ScopeDSL
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.sync.QualificationChecker
import app.settings.market.MarketRefreshConfig
import ru.melrano.sberinvestor.market.data.BpifRepository
import ru.melrano.sberinvestor.market.doman.bpif.BpifListInteractor
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.presentation.filtering.InstrumentFilterViewModel
import app.repository.ResultFlowSource
import app.auth3.SessionController
import share.instrument.data.repository.InstrumentsRepository
import app.market.list.StocksListViewModel
import kotlin.reflect.KClass

object MarketBpifFilterFeatureApi : FilterFeatureApiImpl() {
    @JvmField val instance = this

    override val dependencies: List<ConfigurableModule> = listOf(MarketFilterFeatureApi, MarketFeatureApi)

    override fun configure(definitionModule: ScopeDSL) {
        // Factory kind means each resolution of InstrumentFilterViewModel runs the lambda again
        // and returns a new StocksListViewModel, so callers receive that class through the
        // InstrumentFilterViewModel key.
        definitionModule.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                definitionModule.scopeQualifier,
                InstrumentFilterViewModel::class,
                null,
                {
                    StocksListViewModel(
                        get(PortfolioStateAccessor::class, null, null),
                        get(ResultFlowSource::class, null, null),
                        get(Resources::class, null, null),
                        get(QualificationChecker::class, null, null),
                        get(MarketAnalytics::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )
    }

    override fun definitions(definitionModule: ScopeDSL) {
        // Applies the shared filter definitions from FilterFeatureApiImpl to the same scope before
        // the interactor is added.
        FilterFeatureApiImpl.baseDefinitions(definitionModule)

        val definition = BeanDefinition(
            definitionModule.scopeQualifier,
            BpifListInteractor::class,
            null,
            {
                BpifListInteractor(
                    bpifRepository = get(BpifRepository::class, null, null),
                    instrumentsRepository = get(InstrumentsRepository::class, null, null),
                    get(InstrumentsFilteringHelper::class, null, null),
                    qualificationChecker = get(QualificationChecker::class, null, null),
                    get(SessionController::class, null, null),
                    get(MarketRefreshConfig::class, null, null),
                )
            },
            Kind.Scoped,
            emptyList(),
        )
        // ScopedInstanceFactory keeps one interactor per scope instance, so every type bound below
        // resolves to that same object within a scope.
        val factory = ScopedInstanceFactory(definition)
        val module = definitionModule.module
        module.indexPrimaryType(factory)

        // The interactor is also resolvable through the interfaces it serves
        val boundTypes = arrayOf<KClass<*>>(
            BpifListInteractor::class,
            ResultFlowSource::class,
            InstrumentSource::class,
        )
        // Secondary types must be set on the definition before indexSecondaryTypes runs, because
        // indexing reads them from the definition held by factory. In the reverse order the extra
        // keys would not be registered.
        definition.secondaryTypes = definition.secondaryTypes + boundTypes
        module.indexSecondaryTypes(factory)
    }
}
