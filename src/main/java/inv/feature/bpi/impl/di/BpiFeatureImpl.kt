/*
 * Builds the scoped dependency definitions for this feature by hand with Koin's internal
 * BeanDefinition and instance factory types, which is why the opt-in is needed. It registers three
 * view models as factories, so each request makes a new object. InstrumentsRepository2 is
 * registered as a scoped binding backed by BpiInteractorImpl. Both view models that ask for
 * InstrumentsRepository2 inside one scope therefore share one interactor, which in turn resolves
 * AgreementRepository from the container.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.bpi.impl.di

import app.portfolio.agreement2.AgreementRepository
import config.FeatureConfig
import app.di17.ScopedDefinitionsModule
import depth.viewmodel.MarketDepthViewModel2
import org.koin.dsl.ScopeDSL
import features.Module
import org.koin.core.instance.FactoryInstanceFactory
import portfolio.instruments.InstrumentsRepository2
import inv.di.FeatureImpl
import inv.feature.bpi.impl.domain.BpiInteractorImpl
import inv.feature.bpi.impl.presentation.viewmodel.BpiApplicationViewModel
import inv.feature.bpi.impl.presentation.viewmodel.BpiChooseAccountViewModel
import network.FeatureDependencyNetwork
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory

internal class BpiFeatureImpl : FeatureImpl(FeatureConfig) {
    override val dependencies: List<Module>
        get() = Companion.dependencies

    override fun definitions(module: ScopeDSL) {
        module.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                module.scopeQualifier, MarketDepthViewModel2::class, null,
                { MarketDepthViewModel2() },
                Kind.Factory, emptyList()
            )))
        val applicationDefinition = BeanDefinition(
            module.scopeQualifier, BpiApplicationViewModel::class, null,
            { BpiApplicationViewModel(get<InstrumentsRepository2>(InstrumentsRepository2::class, null, null)) },
            Kind.Factory, emptyList()
        )
        module.module.indexPrimaryType(FactoryInstanceFactory(applicationDefinition))
        module.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                module.scopeQualifier, BpiChooseAccountViewModel::class, null,
                { BpiChooseAccountViewModel(get<InstrumentsRepository2>(InstrumentsRepository2::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        // With Kind.Scoped, one BpiInteractorImpl is created per scope instance and reused there.
        // A new scope gets a fresh one.
        module.module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                module.scopeQualifier, InstrumentsRepository2::class, null,
                { BpiInteractorImpl(get<AgreementRepository>(AgreementRepository::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
    }

    companion object {
        /**
         * This list names the modules whose definitions this feature expects to be present.
         */
        val dependencies: List<Module> = listOf(FeatureDependencyNetwork, ScopedDefinitionsModule)
        val instance: BpiFeatureImpl = BpiFeatureImpl()
    }

}
