/*
 * Registers the forecast feature's Koin definitions inside a given scope, each bound to that
 * scope's qualifier and indexed under one type. Most are factories, built anew on every lookup.
 * ForecastApi and ActionSink are scoped, so one instance serves the whole scope. Resolution
 * follows a chain: ForecastDetailViewModel and ForecastInteractorImpl pull ForecastRepository. The
 * repository pulls ForecastApi, both converters and ConsensusForecastCache, and that cache wraps
 * the scoped ActionSink. Each lambda runs only when its type is requested, so registration order
 * does not matter, but every type fetched with get must be resolvable in the scope at that moment.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.infoservice.forecast.impl.di

import account.AccountApi
import actions.ActionSink
import app.forecast.AnalystsAnalytics
import analyticslibrary.AnalyticsLibraryModule
import android.content.Context
import apimodule.ApiModuleProvider
import retrofit2.Retrofit
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import org.koin.dsl.ScopeDSL
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.qualifier.TypeQualifier
import app.settings.DeviceInfoSource
import app.di.module.LibraryModule
import app.analytics.forecast.ForecastAnalyticsImpl
import app.forecast.ForecastConfig
import app.forecast.ForecastConfigImpl
import repository.ConsensusForecastCache
import forecastdomain.ForecastRepository
import forecastformat.MarketMakerConverter
import app.data.DataSource2
import app.forecast.mapper.ConsensusForecastConverter
import app.forecast.mapper.TargetPricesForecastConverter
import forecastremote.ForecastApi
import forecast.api.ResponseCache
import forecast.api.SessionHeaderInterceptor
import okhttp3.OkHttpClient
import inv.di.FeatureImpl
import inv.feature.infoservice.forecast.impl.data.ForecastRepositoryImpl
import inv.feature.infoservice.forecast.impl.domain.ForecastInteractorImpl
import inv.feature.infoservice.forecast.impl.presentation.viewmodel.ForecastDetailViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import networkdependency.FeatureDependencyNetwork
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.remote.TextResolver
import app.info.toggle.InfoFeatureToggles
import org.koin.core.instance.ScopedInstanceFactory
import app.screen.base.ScreenInfo
import app.di10.ServiceModule
import app.cachefactory.ListHashHelper
import tracking.AnalyticsTracker

/**
 * Dependency definitions of the forecast feature.
 */
object ForecastFeatureImpl : FeatureImpl() {

    /**
     * Types fetched below but not defined in this object, such as AnalyticsTracker, OkHttpClient,
     * DeviceInfoSource, AccountApi, TextResolver, ScreenInfo and ConnectionInteractor, must be
     * resolvable by lookup time.
     */
    override val dependencies: List<LibraryModule> = listOf(
        AnalyticsLibraryModule,
        ApiModuleProvider,
        NetworkLibraryApi,
        FeatureDependencyNetwork,
        ServiceModule,
    )

    /**
     * Every definition passes an empty list of secondary types, so it can be found only through
     * the exact class given. For example, a lookup of ForecastRepositoryImpl or ResponseCache
     * would fail; callers must ask for ForecastRepository or ConsensusForecastCache.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // The converter has no dependencies; as a factory, each consumer gets its own instance.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                ConsensusForecastConverter::class,
                null,
                { ConsensusForecastConverter() },
                Kind.Factory,
                emptyList(),
            )),
        )

        // Registered directly through FactoryInstanceFactory, yet still a Factory: a new converter for
        // each injection.
        val targetPricesDefinition = BeanDefinition(
            scopeQualifier,
            TargetPricesForecastConverter::class,
            null,
            { TargetPricesForecastConverter() },
            Kind.Factory,
            emptyList(),
        )
        module.indexPrimaryType(FactoryInstanceFactory(targetPricesDefinition))

        // The context is passed as the first definition parameter
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                MarketMakerConverter::class,
                null,
                { params -> MarketMakerConverter(params.elementAt(0, Context::class)) },
                Kind.Factory,
                emptyList(),
            )),
        )

        // data
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                ForecastRepository::class,
                null,
                {
                    // Every get here uses no qualifier, so the unqualified definitions in this
                    // scope are used. Because the converters and cache are factories, each
                    // repository instance receives fresh ones, while the api is shared through its
                    // scoped definition.
                    ForecastRepositoryImpl(
                        get(ForecastApi::class, null, null),
                        get(ConsensusForecastConverter::class, null, null),
                        get(TargetPricesForecastConverter::class, null, null),
                        get(ConsensusForecastCache::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )

        // The interactor implementation is reachable only as DataSource2. It is built on the same
        // ForecastRepository definition as the view model, though as a factory it gets a separate
        // repository instance.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                DataSource2::class,
                null,
                {
                    ForecastInteractorImpl(
                        get(ForecastRepository::class, null, null),
                        get(ForecastConfig::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )

        // The config is rebuilt per lookup from the shared TextResolver.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                ForecastConfig::class,
                null,
                { ForecastConfigImpl(get(TextResolver::class, null, null)) },
                Kind.Factory,
                emptyList(),
            )),
        )

        // The cache itself is a factory, but the ActionSink it wraps is scoped. Two caches created
        // within one scope therefore write to the same sink.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                ConsensusForecastCache::class,
                null,
                { ResponseCache(get(ActionSink::class, null, null)) },
                Kind.Factory,
                emptyList(),
            )),
        )

        // Analytics events go through the injected AnalyticsTracker; the view model receives this
        // under the AnalystsAnalytics type.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                AnalystsAnalytics::class,
                null,
                { ForecastAnalyticsImpl(get(AnalyticsTracker::class, null, null)) },
                Kind.Factory,
                emptyList(),
            )),
        )

        // api: built on the ApiClient-qualified HTTP client with the session header interceptor added
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                ForecastApi::class,
                null,
                {
                    // KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by
                    // reflection, honoring constructor parameters and nullability.
                    val moshiBuilder = Moshi.Builder()
                    moshiBuilder.add(KotlinJsonAdapterFactory())
                    val moshi = moshiBuilder.build()
                    val serviceBuilder = Retrofit.Builder()
                    val apiClient: OkHttpClient = get(OkHttpClient::class, TypeQualifier(ApiClient::class), null)
                    // newBuilder copies the shared client's settings, so adding the interceptor
                    // here leaves the ApiClient-qualified client itself unchanged for its other
                    // users.
                    val clientBuilder = apiClient.newBuilder()
                    // The interceptor is appended after any interceptors the base client already
                    // has, so it runs after them on each request.
                    clientBuilder.interceptors().add(SessionHeaderInterceptor(get(ScreenInfo::class, null, null)))
                    serviceBuilder.client(clientBuilder.build())
                    val deviceInfoSource: DeviceInfoSource = get(DeviceInfoSource::class, null, null)
                    // The base URL is read once, when the scoped api is first created. A later
                    // environment change is not seen by this scope's existing api instance.
                    serviceBuilder.baseUrl(deviceInfoSource.getEnvironment().endpoints.api.baseUrl)
                    serviceBuilder.converterFactories().add(MoshiConverterFactory.create(moshi))
                    // Retrofit returns a generated implementation of the ForecastApi interface,
                    // whose calls go through the client and converter configured above.
                    serviceBuilder.build().create(ForecastApi::class.java)
                },
                Kind.Scoped,
                emptyList(),
            )),
        )

        // A single sink per scope, created from the account api and the fixed name given here.
        // Every ConsensusForecastCache resolved in this scope shares it.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                ActionSink::class,
                null,
                { ListHashHelper.createCache(get(AccountApi::class, null, null), "ForecastCache") },
                Kind.Scoped,
                emptyList(),
            )),
        )

        // As a factory, each lookup yields a new view model holding its own repository from the
        // definition above.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                ForecastDetailViewModel::class,
                null,
                {
                    // The arguments must match the constructor order: repository, toggles,
                    // analytics, connection state.
                    ForecastDetailViewModel(
                        get(ForecastRepository::class, null, null),
                        get(InfoFeatureToggles::class, null, null),
                        get(AnalystsAnalytics::class, null, null),
                        get(ConnectionInteractor::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )
    }

}
