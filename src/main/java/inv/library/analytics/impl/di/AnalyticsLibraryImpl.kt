/*
 * Registers the analytics library's Koin definitions by building BeanDefinition objects directly
 * and indexing them on the module of the given scope. ClickstreamTracker and ConfigEngine are
 * factories; the AppMetrica sink, the ComponentBundle that groups all three sinks, the event sink,
 * the tracker and the flags are scoped, so each exists once per scope. Resolution runs from
 * AnalyticsTracker to AnalyticsImpl, which pulls the EventSink, the flags and the bundle, and the
 * bundle in turn pulls the three sinks. Definition lambdas run only when an instance is requested,
 * so the order of registration here does not matter.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.analytics.impl.di

import account.AccountApi
import analyticsapi.AnalyticsLibraryModule
import sollevel.di.SolleVelModule
import android.content.Context
import org.koin.core.instance.FactoryInstanceFactory
import api.ApiModuleProvider
import app.coordinator.CoordinatorSource
import app.analytics8.ClickstreamTracker
import app.analytics8.ConfigEngine
import app.analytics7.AnalyticsFlags
import okhttp3.OkHttpClient
import inv.library.analytics.impl.data.YandexMetricaComponent
import inv.library.analytics.impl.domain.AnalyticsImpl
import inv.library.analytics.impl.domain.ComponentBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.di.module.DiModule
import app.di.module.FeatureModule
import app.di.module.LibraryModule
import network.FeatureDependencyNetwork
import network.NetworkCoreRequestKey
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import snapshot.PreferenceWrapper
import app.remote.TextResolver
import app.di15.ServiceModule
import tracker.AnalyticsTracker
import tracker.EventSink
import app.analytics.tracking.AnalyticsContextStore
import app.analytics.tracking.AnalyticsSink
import app.version.AppVersion
import http.HttpClient

object AnalyticsLibraryImpl : FeatureModule(AnalyticsLibraryModule) {
    /**
     * OkHttpClient, Context, AccountApi, CoordinatorSource, AppVersion and TextResolver are not
     * defined here; resolving them fails at get time unless some loaded module provides them.
     */
    override val dependencies: List<DiModule> = listOf<LibraryModule>(
        SolleVelModule,
        ServiceModule,
        FeatureDependencyNetwork,
        ApiModuleProvider
    )

    // Inside each definition lambda the receiver is the Scope that resolves dependencies
    override fun definitions(scope: org.koin.dsl.ScopeDSL): Unit = with(scope) {
        // Every definition below is tagged with this qualifier, which ties it to this scope rather
        // than to the root scope.
        val scopeQualifier: org.koin.core.qualifier.Qualifier = this.scopeQualifier
        val module: org.koin.core.module.Module = this.module

        // Factory kind, so each get builds a new ClickstreamTracker. The OkHttpClient is looked up
        // under the NetworkCoreRequestKey type qualifier, so an unqualified client does not
        // satisfy it.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                ClickstreamTracker::class,
                null,
                { _ ->
                    val httpClient: OkHttpClient =
                        get(OkHttpClient::class, org.koin.core.qualifier.TypeQualifier(NetworkCoreRequestKey::class), null)
                    val settings: AnalyticsFlags = get(AnalyticsFlags::class, null, null)
                    val context: Context = get(Context::class, null, null)
                    val coordinatorSource: CoordinatorSource = get(CoordinatorSource::class, null, null)
                    val appVersion: AppVersion = get(AppVersion::class, null, null)
                    // The constructor order differs from the lookups above: appVersion goes fourth
                    // and coordinatorSource last.
                    ClickstreamTracker(httpClient, settings, context, appVersion, coordinatorSource)
                },
                Kind.Factory,
                emptyList()
            )))

        val configEngineDefinition = BeanDefinition(
            scopeQualifier,
            ConfigEngine::class,
            null,
            { _ ->
                val settings: AnalyticsFlags = get(AnalyticsFlags::class, null, null)
                ConfigEngine(settings)
            },
            Kind.Factory,
            emptyList()
        )
        // Also a factory, so every lookup of ConfigEngine gets a fresh instance built over the
        // scoped flags.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(configEngineDefinition))

        // Scoped, so every caller in the same scope shares one YandexMetricaComponent, and with it
        // one pair of reporters and one result of flush.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                YandexMetricaComponent::class,
                null,
                { _ ->
                    val context: Context = get(Context::class, null, null)
                    val settings: AnalyticsFlags = get(AnalyticsFlags::class, null, null)
                    YandexMetricaComponent(context, settings)
                },
                Kind.Scoped,
                emptyList()
            )))

        // The AppMetrica sink is passed apart from the list of the other two. It is looked up by
        // its concrete class, the only type it is registered under. Coroutines started in
        // GlobalScope are not cancelled when this Koin scope closes.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                ComponentBundle::class,
                null,
                { _ ->
                    ComponentBundle(
                        scope = GlobalScope,
                        get<AnalyticsSink>(YandexMetricaComponent::class, null, null),
                        listOf<AnalyticsSink>(
                            get(ClickstreamTracker::class, null, null),
                            get(ConfigEngine::class, null, null)
                        )
                    )
                },
                Kind.Scoped,
                emptyList()
            )))

        // The event context (sources, consent) is the AnalyticsContextStore, one instance per
        // scope, kept in the account's cache.
        val trackerDefinition = BeanDefinition(
            scopeQualifier,
            EventSink::class,
            null,
            { _ ->
                val accountApi: AccountApi = get(AccountApi::class, null, null)
                // Registered only under EventSink, so consumers must request EventSink; a lookup
                // by the AnalyticsContextStore class finds no definition here.
                AnalyticsContextStore(accountApi)
            },
            Kind.Scoped,
            emptyList()
        )
        module.indexPrimaryType(ScopedInstanceFactory(trackerDefinition))

        // Bound under the AnalyticsTracker type; each scope builds its own AnalyticsImpl with a
        // fresh CoroutineScope on Dispatchers.IO.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                AnalyticsTracker::class,
                null,
                { _ ->
                    AnalyticsImpl(
                        CoroutineScope(Dispatchers.IO),
                        get(EventSink::class, null, null),
                        get(AnalyticsFlags::class, null, null),
                        get(ComponentBundle::class, null, null)
                    )
                },
                Kind.Scoped,
                emptyList()
            )))

        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                AnalyticsFlags::class,
                null,
                { _ ->
                    val resolver: TextResolver = get(TextResolver::class, null, null)
                    // The preference object is cast to AnalyticsFlags; if it is another type,
                    // resolving AnalyticsFlags throws ClassCastException, and so does every
                    // definition above that needs the flags.
                    val preferences = PreferenceWrapper(resolver, 7).preference as AnalyticsFlags
                    preferences
                },
                Kind.Scoped,
                emptyList()
            )))

    }
}
