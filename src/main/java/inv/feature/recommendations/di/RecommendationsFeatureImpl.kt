/*
 * Registers the recommendations feature's Koin definitions inside a scope and names the modules it
 * depends on. definitions adds AnalyticsSelectionViewModel and ReadyPortfoliosChecker as
 * factories, which are built anew on each lookup, and RecommendationsInteractor as a scoped
 * instance. Every constructor argument is filled by get() from the same scope, so those types must
 * be resolvable there. The opt-in covers building BeanDefinition objects and calling
 * indexPrimaryType directly.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.recommendations.di

import org.koin.core.instance.FactoryInstanceFactory
import commonfeature.CommonFeatureApi
import app.di.modules.CoreModule
import app.di.module.MutableModule
import indicators.IndicatorsFeatureDependency
import inv.di.FeatureImpl
import inv.feature.recommendations.domain.RecommendationsInteractorImpl
import inv.feature.recommendations.presentation.AnalyticsSelectionViewModel
import inv.network.di.NetworkLibraryApi
import ipo.IpoFeatureApi
import org.koin.dsl.ScopeDSL
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import readyportfolios.ReadyPortfoliosChecker
import readyportfoliosimpl.ReadyPortfoliosCheckerImpl
import recommendations.RecommendationsInteractor
import selectionmodule.AnalyticsSelectionModule
import app.remote.TextResolver
import common.ValueHolder
import toggles.MarketFeatureToggles

class RecommendationsFeatureImpl : FeatureImpl() {

    companion object {
        /**
         * One object held in the companion, created when the companion is first initialized.
         */
        val instance = RecommendationsFeatureImpl()

        val dependencies = listOf(
            AnalyticsSelectionModule,
            NavigationModule,
            IpoFeatureApi,
            IndicatorsFeatureDependency,
            CommonFeatureApi,
            NetworkLibraryApi,
            CoreModule,
        )
    }

    /**
     * Returns the companion's list, so every read yields the same list object.
     */
    override val dependencies: List<MutableModule> get() = Companion.dependencies

    override fun definitions(builder: ScopeDSL) {
        // FactoryInstanceFactory builds a new view model on every resolution, and the scope
        // qualifier ties the definition to builder's scope.
        builder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                AnalyticsSelectionViewModel::class,
                null,
                {
                    // Arguments are resolved by type. Because analytics is named while later
                    // arguments are positional, Kotlin requires it to stay the fifth constructor
                    // parameter.
                    AnalyticsSelectionViewModel(
                        get(),
                        get(),
                        get(),
                        get(),
                        analytics = get(),
                        get(),
                        get(),
                        get(),
                        get(),
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )

        // The interactor lives once per scope
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                RecommendationsInteractor::class,
                null,
                {
                    // The four named arguments are resolved by type when the scope first asks for
                    // the interactor.
                    RecommendationsInteractorImpl(
                        recommendationRepository = get(),
                        dispatchers = get(),
                        logger = get(),
                        connectivity = get(),
                    )
                },
                Kind.Scoped,
                emptyList(),
            )
        )
        builder.module.indexPrimaryType(factory)

        builder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                ReadyPortfoliosChecker::class,
                null,
                {
                    // A new checker is built on each lookup and gets the scope's TextResolver.
                    ReadyPortfoliosCheckerImpl(
                        textResolver = get(),
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )

        // The market switches (toggle 7 of ValueHolder) that the view model and the delegate read.
        builder.factory { ValueHolder(get<TextResolver>(), 7).value as MarketFeatureToggles }
    }
}
