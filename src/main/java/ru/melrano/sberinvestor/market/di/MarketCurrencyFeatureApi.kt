/*
 * Wires the currency list screen into Koin by indexing hand-built BeanDefinitions into the module
 * of the supplied ScopeDSL. configure registers view models as factories, so each request builds a
 * new one. definitions registers the scoped objects that are built once per scope:
 * CurrencyListInteractor, which CurrencyListViewModel fetches by type, and FeatureToggles. The
 * modules in dependencies must be loaded so that the repositories, session controller, mappers and
 * other objects requested through get can be found.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.di

import user.agreements.UserLevelState
import android.content.res.Resources
import di.modules3.FactoryModule
import app.di.module.ConfigurableModule
import app.di.module.DiModule
import holders.ValueHolder
import org.koin.core.instance.FactoryInstanceFactory
import tradingtime.ItemMapper
import tradingtime.ItemMapperFactory
import org.koin.dsl.ScopeDSL
import app.operation.source.OperationSource
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.sync.QualificationChecker
import app.settings.market.MarketRefreshConfig
import di.reports.modules.ReportsModule
import promotions.PromoDependency as MarketTogglesFeatureApi
import app.remote.TextResolver
import ru.melrano.sberinvestor.market.doman.currency.CurrencyListInteractor
import ru.melrano.sberinvestor.market.presentation.currency.CurrencyListViewModel
import app.auth3.SessionController
import app.session2.SessionViewModel
import share.instrument.data.repository.InstrumentsRepository
import feature.config.TextSource
import app.settings2.FeatureToggles

object MarketCurrencyFeatureApi : ConfigurableModule() {

    /**
     * MarketTogglesFeatureApi is an import alias, so this entry refers to PromoDependency.
     */
    override val dependencies: List<DiModule> = listOf(
        FactoryModule,
        MarketFeatureApi,
        ReportsModule,
        MarketTogglesFeatureApi,
        MarketFavoritesFeatureApi
    )

    override fun configure(definitionModule: ScopeDSL) {
        // Each request for CurrencyListViewModel builds a new instance and resolves every
        // dependency from the current scope at that moment.
        definitionModule.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                definitionModule.scopeQualifier,
                CurrencyListViewModel::class,
                null,
                {
                    // The unnamed arguments are matched by position, so they must stay in the
                    // constructor's parameter order when parameters are added or moved.
                    CurrencyListViewModel(
                        interactor = get(CurrencyListInteractor::class, null, null),
                        resources = get(Resources::class, null, null),
                        get(UserLevelState::class, null, null),
                        get(SessionController::class, null, null),
                        marketRefreshConfig = get(MarketRefreshConfig::class, null, null),
                        get(OperationSource::class, null, null),
                        itemMapperFactory = get(ItemMapperFactory::class, null, null),
                        itemMapper = get(ItemMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )
        // SessionViewModel is added straight to the module through FactoryInstanceFactory, so every
        // request gets a new instance.
        val sessionDefinition = BeanDefinition(
            definitionModule.scopeQualifier,
            SessionViewModel::class,
            null,
            {
                SessionViewModel(
                    get(SessionController::class, null, null),
                    get(TextSource::class, null, null),
                )
            },
            Kind.Factory,
            emptyList(),
        )
        definitionModule.module.indexPrimaryType(FactoryInstanceFactory(sessionDefinition))
    }

    override fun definitions(definitionModule: ScopeDSL) {
        val module = definitionModule.module
        // Scoped kind with ScopedInstanceFactory gives one interactor per scope, so view models
        // built in the same scope share it.
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    definitionModule.scopeQualifier,
                    CurrencyListInteractor::class,
                    null,
                    {
                        CurrencyListInteractor(
                            get(InstrumentsRepository::class, null, null),
                            get(QualificationChecker::class, null, null),
                        )
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    definitionModule.scopeQualifier,
                    FeatureToggles::class,
                    null,
                    {
                        // The lambda runs once per scope. It wraps the resolved TextResolver in a
                        // ValueHolder and casts the holder's value to FeatureToggles, which throws
                        // ClassCastException at resolution if the value is of another type.
                        ValueHolder(get<TextResolver>(TextResolver::class, null, null), 7).value as FeatureToggles
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
    }
}
