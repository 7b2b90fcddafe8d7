/*
 * Registers the Koin bindings for the instrument history feature: the object lists the modules it
 * depends on and adds four definitions to the scope that the builder provides. Each definition
 * pairs a bound type with a lambda that resolves constructor arguments through get at the moment
 * an instance is requested. Factory definitions build a new instance for every request, while the
 * scoped one is shared within its scope. As a result, every state holder created in one scope
 * receives the same use case instance.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.instrument.history.di

import actions.InstrumentActionsUseCase
import instrument.actions.InstrumentActionsStateHolder
import agreements.AgreementOption
import app.di16.AppModule
import checks.ReadyPortfoliosChecker
import common.ValueHolder
import history.HistoryFeatureToggles
import errors.ErrorReporterImpl
import org.koin.core.instance.FactoryInstanceFactory
import app.analytics11.InstrumentRepository
import inv.di.FeatureImpl
import inv.feature.instrument.history.domain.InstrumentDetailHistoryInteractorImpl
import org.koin.dsl.ScopeDSL
import app.di.module.DiModule
import modules.FeatureModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.remote.TextResolver
import app.analytics11.ItemFlows
import app.analytics11.SectionVisibility
import app.portfolio.positions2.PositionsRepository
import app.di17.ScopedDefinitionsModule
import org.koin.core.instance.ScopedInstanceFactory

object InstrumentHistoryFeatureImpl : FeatureImpl() {
    override val dependencies: List<DiModule> = listOf<DiModule>(
        AppModule,
        AgreementOption,
        ScopedDefinitionsModule,
    )

    override fun definitions(builder: ScopeDSL) {
        // Each BeanDefinition takes the scope qualifier, the bound class, no name qualifier, the
        // creation lambda, its kind and no secondary types; indexPrimaryType then registers it
        // under that class alone.
        builder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<ReadyPortfoliosChecker>(
                builder.scopeQualifier,
                ReadyPortfoliosChecker::class,
                null,
                {
                    // The checker comes from casting the holder's value, so resolution throws
                    // ClassCastException if that value has another type.
                    ValueHolder(get<TextResolver>(TextResolver::class, null, null), 9).value
                        as ReadyPortfoliosChecker
                },
                Kind.Factory,
                emptyList()
            )))
        // This definition is bound to HistoryFeatureToggles, so a request for that type receives
        // the ErrorReporterImpl built here.
        val errorReporterDefinition = BeanDefinition<HistoryFeatureToggles>(
            builder.scopeQualifier,
            HistoryFeatureToggles::class,
            null,
            {
                ErrorReporterImpl(get<TextResolver>(TextResolver::class, null, null))
            },
            Kind.Factory,
            emptyList()
        )
        builder.module.indexPrimaryType(FactoryInstanceFactory(errorReporterDefinition))
        // Scoped, so the interactor is created once per scope and reused, unlike the three factory
        // definitions.
        builder.module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentActionsUseCase>(
                builder.scopeQualifier,
                InstrumentActionsUseCase::class,
                null,
                {
                    InstrumentDetailHistoryInteractorImpl(
                        get<PositionsRepository>(PositionsRepository::class, null, null),
                        get<InstrumentRepository>(InstrumentRepository::class, null, null),
                        get<ItemFlows>(ItemFlows::class, null, null)
                    )
                },
                Kind.Scoped,
                emptyList()
            )))
        builder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<InstrumentActionsStateHolder>(
                builder.scopeQualifier,
                InstrumentActionsStateHolder::class,
                null,
                {
                    // The lambda runs only when the holder is requested, so its three dependencies
                    // are resolved at that moment and the order of registration above does not
                    // matter.
                    InstrumentActionsStateHolder(
                        get<InstrumentActionsUseCase>(InstrumentActionsUseCase::class, null, null),
                        get<ReadyPortfoliosChecker>(ReadyPortfoliosChecker::class, null, null),
                        get<SectionVisibility>(SectionVisibility::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))
    }
}
