/*
 * Registers three definitions in a Koin scope by building BeanDefinition objects and indexing
 * instance factories on the module directly, which needs the internal-API opt-in. AuthAnalytics is
 * bound as a scoped AuthListener built from an AnalyticsTracker and an ErrorParamsBuilder.
 * ErrorParamsBuilder and ErrorCodeMapper are factories, created anew on each request.
 * AnalyticsTracker has no definition here.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.auth.analytics.impl.di

import auth.analytics.AuthAnalytics
import analyticslib.AnalyticsLibraryModule
import org.koin.core.instance.FactoryInstanceFactory
import auth.callbacks.AuthListener
import org.koin.dsl.ScopeDSL
import app.auth.error.ErrorCodeMapper
import app.auth.error.ErrorParamsBuilder
import di.module.FeatureModule
import inv.di.FeatureImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import tracking.AnalyticsTracker

class AuthAnalyticsFeatureImpl : FeatureImpl(FeatureModule.instance) {
    /**
     * Inside with(scope), scopeQualifier and module refer to the ScopeDSL being filled, so all
     * three definitions belong to that one scope.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        val authListenerDefinition = BeanDefinition(
            scopeQualifier,
            AuthListener::class,
            null,
            {
                AuthAnalytics(
                    get(AnalyticsTracker::class, null, null),
                    get(ErrorParamsBuilder::class, null, null)
                )
            },
            Kind.Scoped,
            emptyList()
        )
        val authListenerFactory = ScopedInstanceFactory(authListenerDefinition)
        // Each factory is indexed only under its primary class with no qualifier, so AuthAnalytics
        // resolves as AuthListener but not as AuthAnalytics.
        module.indexPrimaryType(authListenerFactory)
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                ErrorParamsBuilder::class,
                null,
                { ErrorParamsBuilder(get(ErrorCodeMapper::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                ErrorCodeMapper::class,
                null,
                { ErrorCodeMapper() },
                Kind.Factory,
                emptyList()
            )))
    }

    /**
     * Returns the companion's list, so every instance reports the same single dependency.
     */
    override val dependencies: List<AnalyticsLibraryModule>
        get() = Companion.dependencies

    companion object {
        @JvmField
        val instance = AuthAnalyticsFeatureImpl()

        @JvmField
        val dependencies = listOf(AnalyticsLibraryModule)
    }
}
