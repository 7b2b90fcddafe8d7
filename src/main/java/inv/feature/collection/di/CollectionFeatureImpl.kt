/*
 * Registers the collection feature's bindings in its Koin scope: a view model built anew on each
 * request, plus a place mapper and an analytics tracker, each kept once per scope. The view model
 * and the mapper are built by hand from BeanDefinition and instance factories, which are Koin
 * internal API and need the opt-in. The dependency list names the other modules this feature
 * declares it needs.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.collection.di

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.dsl.ScopeDSL
import app.di.module.DiModule
import app.di.navigation.NavigationModule
import app.di16.AppModule
import indicators.IndicatorsFeatureDependency
import config.ConfigModule
import app.qualeno.QualeNoPlaceMapper
import inv.di.FeatureImpl
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.collection.domain.CollectionInteractorImpl
import inv.feature.collection.presentation.QualeNoViewModel
import inv.network.di.NetworkLibraryApi
import analytics.AnalyticsLibraryModule
import market.MarketModule as QualeNoFeatureApi
import app.analytics6.AnalyticsTracker
import app.analytics6.CollectionAnalyticsTracker
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory

public object CollectionFeatureImpl : FeatureImpl() {
    /**
     * Modules this feature relies on; QualeNoFeatureApi is the market module under an import
     * alias.
     */
    override val dependencies: List<DiModule> = listOf(
        NavigationModule,
        AppModule,
        IndicatorsFeatureDependency,
        NetworkLibraryApi,
        ConfigModule,
        AuthCompatFeatureImpl,
        AnalyticsLibraryModule,
        QualeNoFeatureApi,
    )

    /**
     * Every definition here carries builder.scopeQualifier, so it is bound to this feature's scope
     * and not to the root.
     */
    override fun definitions(builder: ScopeDSL) {
        // Kind.Factory with FactoryInstanceFactory gives a fresh QualeNoViewModel on every lookup,
        // indexed under its own class with no qualifier (the null) and no secondary types (the
        // empty list).
        builder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<QualeNoViewModel>(
                builder.scopeQualifier,
                QualeNoViewModel::class,
                null,
                {
                    // Each get() resolves the matching constructor parameter by its inferred type,
                    // so all five must have a definition reachable from this scope or creating the
                    // view model throws.
                    QualeNoViewModel(
                        get(),
                        get(),
                        get(),
                        get(),
                        get()
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )
        // This is resolvable only as QualeNoPlaceMapper, not as CollectionInteractorImpl.
        // Kind.Scoped keeps one instance per scope.
        val definition = BeanDefinition<QualeNoPlaceMapper>(
            builder.scopeQualifier,
            QualeNoPlaceMapper::class,
            null,
            { CollectionInteractorImpl(iboRepository = get()) },
            Kind.Scoped,
            emptyList(),
        )
        val factory = ScopedInstanceFactory(definition)
        builder.module.indexPrimaryType(factory)

        // The collection sections' analytics, on the app's tracker; one per scope.
        builder.scoped<AnalyticsTracker> { CollectionAnalyticsTracker(get()) }
    }
}
