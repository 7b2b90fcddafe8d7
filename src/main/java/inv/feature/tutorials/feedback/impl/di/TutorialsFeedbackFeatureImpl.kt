/*
 * Registers, inside the scope given by the builder, four scoped Koin definitions that make up the
 * tutorials feedback stack. A FeedbackApi is built by Retrofit, a FeedbackDataSource is backed by
 * TutorialsFeedbackCacheImpl, and both feed TutorialsFeedbackRepositoryImpl, registered as
 * FeedbackDelegate. FeedbackGatewayAdapter then exposes that delegate as FeedbackRepository. Each
 * factory lambda calls get only when its instance is first requested in a scope, so dependencies
 * are resolved at that point rather than at registration.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.tutorials.feedback.impl.di

import retrofit2.Retrofit
import sollevel.di.SolleVelModule
import app.coroutines.DispatcherProvider
import app.di.module.DiModule
import app.di.module.LibraryModule
import org.koin.dsl.ScopeDSL
import di.scoped.ScopedModule
import feedbackapi.FeedbackApi
import app.feedback3.FeedbackDelegate
import app.feedback3.FeedbackRepository
import app.feedback.gateway.FeedbackGatewayAdapter
import app.feedback.store.FeedbackDataSource
import inv.di.FeatureImpl
import inv.feature.tutorials.feedback.impl.data.TutorialsFeedbackRepositoryImpl
import inv.feature.tutorials.feedback.impl.data.cache.TutorialsFeedbackCacheImpl
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import app.di.modules2.TutorialModule
import app.notify.ActionHandler
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import selection.state.SelectionStateProvider
import serialization.CacheSerializer
import app.version.AppVersion

object TutorialsFeedbackFeatureImpl : FeatureImpl(ScopedModule) {

    /**
     * Modules this feature relies on; types such as Retrofit, DispatcherProvider, CacheSerializer,
     * SelectionStateProvider, AppVersion and ActionHandler are fetched below but not defined in
     * this file.
     */
    override val dependencies: List<DiModule> = listOf(NetworkLibraryApi, SolleVelModule, TutorialModule.instance)

    override fun definitions(builder: ScopeDSL) {
        // All four definitions share the Scoped kind, so each open scope creates at most one
        // instance per type and reuses it for later lookups within that scope.
        val kind = Kind.Scoped
        // The feedback API is created by the factory bound to the ApiClient qualifier.
        val definition = BeanDefinition<FeedbackApi>(
            builder.scopeQualifier,
            FeedbackApi::class,
            null,
            { _: ParametersHolder ->
                val apiServiceFactory: Retrofit =
                    get(Retrofit::class, TypeQualifier(ApiClient::class), null)
                // Retrofit builds a runtime implementation of the FeedbackApi interface, so no
                // hand-written API class exists here.
                apiServiceFactory.create(FeedbackApi::class.java)
            },
            kind,
            emptyList()
        )
        // Wrapping the definition in a ScopedInstanceFactory ties its lifetime to the scope
        // instance rather than the whole application.
        val factory = ScopedInstanceFactory(definition)
        val registry = builder.module
        // Indexing under the primary type is what lets get(FeedbackApi::class) resolve; without it
        // the repository lambda below would fail at creation time.
        registry.indexPrimaryType(factory)

        val cacheDefinition = BeanDefinition<FeedbackDataSource>(
            builder.scopeQualifier,
            FeedbackDataSource::class,
            null,
            { _: ParametersHolder ->
                TutorialsFeedbackCacheImpl(
                    get(DispatcherProvider::class, null, null),
                    get(CacheSerializer::class, null, null),
                    get(SelectionStateProvider::class, null, null)
                )
            },
            kind,
            emptyList()
        )
        registry.indexPrimaryType(ScopedInstanceFactory(cacheDefinition))

        // The repository needs the API and data source registered above; they come from the same
        // scope, so one scope's repository and cache share a single cache instance.
        val repositoryDefinition = BeanDefinition<FeedbackDelegate>(
            builder.scopeQualifier,
            FeedbackDelegate::class,
            null,
            { _: ParametersHolder ->
                TutorialsFeedbackRepositoryImpl(
                    get(FeedbackApi::class, null, null),
                    get(FeedbackDataSource::class, null, null),
                    get(DispatcherProvider::class, null, null),
                    get(AppVersion::class, null, null),
                    get(ActionHandler::class, null, null)
                )
            },
            kind,
            emptyList()
        )
        registry.indexPrimaryType(ScopedInstanceFactory(repositoryDefinition))

        // Callers asking for FeedbackRepository receive an adapter around the scoped
        // FeedbackDelegate, so both types lead to the same repository instance within a scope.
        val gatewayDefinition = BeanDefinition<FeedbackRepository>(
            builder.scopeQualifier,
            FeedbackRepository::class,
            null,
            { _: ParametersHolder ->
                FeedbackGatewayAdapter(get(FeedbackDelegate::class, null, null))
            },
            kind,
            emptyList()
        )
        registry.indexPrimaryType(ScopedInstanceFactory(gatewayDefinition))
    }

}
