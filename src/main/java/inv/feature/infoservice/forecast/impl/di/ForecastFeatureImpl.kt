package inv.feature.infoservice.forecast.impl.di

import account.AccountApi
import actions.ActionSink
import analysts.AnalystsAnalytics
import analyticslibrary.AnalyticsLibraryModule
import android.content.Context
import apimodule.ApiModuleProvider
import retrofit2.Retrofit
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import definitiondsl.ModuleBuilder
import definitioninstance.FactoryInstance
import definitionqualifier.ClassQualifier
import app.settings.DeviceInfoSource
import app.di.module.LibraryModule
import app.analytics.forecast.ForecastAnalyticsImpl
import app.forecast.ForecastConfig
import app.forecast.ForecastConfigImpl
import forecastdomain.AgreementSlices
import forecastdomain.AgreementSlicesImpl
import forecastdomain.ForecastCache
import forecastdomain.ForecastRepository
import forecastfeature.ForecastFeatureName
import forecastformat.MarketMakerConverter
import forecastinteractor.ForecastInteractor
import app.forecast.mapper.ConsensusForecastConverter
import app.forecast.mapper.TargetPricesForecastConverter
import forecast.api.ForecastApi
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
import remoteconfig.ConfigProvider
import app.retry.ResourceManager
import scopeddefinition.ScopedDefinitions
import app.screen.base.ScreenInfo
import app.di10.ServiceModule
import storage.StoreFactory
import tracking.AnalyticsTracker

/**
 * Dependency definitions of the forecast feature.
 */
object ForecastFeatureImpl : FeatureImpl(ForecastFeatureName) {

    override val dependencies: List<LibraryModule> = listOf(
        AnalyticsLibraryModule,
        ApiModuleProvider,
        NetworkLibraryApi,
        FeatureDependencyNetwork,
        ServiceModule,
    )

    /**
     * Factory definitions yield a new instance on each injection; only ForecastApi and ActionSink
     * are Scoped, one per scope.
     */
    override fun ModuleBuilder.definitions() {
        android.support.v4.media.session.e.g(
            BeanDefinition(
                scopeQualifier,
                ConsensusForecastConverter::class,
                null,
                { ConsensusForecastConverter() },
                Kind.Factory,
                emptyList(),
            ),
            module,
        )

        // Registered directly through FactoryInstance, yet still a Factory: a new converter for
        // each injection.
        val targetPricesDefinition = BeanDefinition(
            scopeQualifier,
            TargetPricesForecastConverter::class,
            null,
            { TargetPricesForecastConverter() },
            Kind.Factory,
            emptyList(),
        )
        module.register(FactoryInstance(targetPricesDefinition))

        // The context is passed as the first definition parameter
        android.support.v4.media.session.e.g(
            BeanDefinition(
                scopeQualifier,
                MarketMakerConverter::class,
                null,
                { params -> MarketMakerConverter(params.elementAt(0, Context::class)) },
                Kind.Factory,
                emptyList(),
            ),
            module,
        )

        // data
        android.support.v4.media.session.e.g(
            BeanDefinition(
                scopeQualifier,
                ForecastRepository::class,
                null,
                {
                    // The argument order is api, consensus converter, target-prices converter,
                    // cache; a new repository per injection still shares the scoped api and store.
                    ForecastRepositoryImpl(
                        b(null, ForecastApi::class, null),
                        b(null, ConsensusForecastConverter::class, null),
                        b(null, TargetPricesForecastConverter::class, null),
                        b(null, ForecastCache::class, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            ),
            module,
        )

        android.support.v4.media.session.e.g(
            BeanDefinition(
                scopeQualifier,
                ForecastInteractor::class,
                null,
                {
                    // Depends on the ForecastRepository and ForecastConfig bindings declared in
                    // this module.
                    ForecastInteractorImpl(
                        b(null, ForecastRepository::class, null),
                        b(null, ForecastConfig::class, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            ),
            module,
        )

        // Uses the ForecastRepository binding, so it receives a ForecastRepositoryImpl.
        android.support.v4.media.session.e.g(
            BeanDefinition(
                scopeQualifier,
                AgreementSlices::class,
                null,
                { AgreementSlicesImpl(b(null, ForecastRepository::class, null)) },
                Kind.Factory,
                emptyList(),
            ),
            module,
        )

        // Settings are read through ConfigProvider.
        android.support.v4.media.session.e.g(
            BeanDefinition(
                scopeQualifier,
                ForecastConfig::class,
                null,
                { ForecastConfigImpl(b(null, ConfigProvider::class, null)) },
                Kind.Factory,
                emptyList(),
            ),
            module,
        )

        // ResponseCache is a factory, but its ActionSink is scoped, so cached responses outlive
        // each cache object within the scope.
        android.support.v4.media.session.e.g(
            BeanDefinition(
                scopeQualifier,
                ForecastCache::class,
                null,
                { ResponseCache(b(null, ActionSink::class, null)) },
                Kind.Factory,
                emptyList(),
            ),
            module,
        )

        // AnalystsAnalytics is bound to the forecast-specific implementation;
        // ForecastDetailViewModel receives this one.
        android.support.v4.media.session.e.g(
            BeanDefinition(
                scopeQualifier,
                AnalystsAnalytics::class,
                null,
                { ForecastAnalyticsImpl(b(null, AnalyticsTracker::class, null)) },
                Kind.Factory,
                emptyList(),
            ),
            module,
        )

        // api: built on the ApiClient-qualified HTTP client with the session header interceptor added
        ScopedDefinitions.declare(
            BeanDefinition(
                scopeQualifier,
                ForecastApi::class,
                null,
                {
                    // Built once per scope: the converter, HTTP client, interceptor and base URL
                    // are all fixed when the scoped instance is first created.
                    val moshiBuilder = Moshi.Builder()
                    moshiBuilder.add(KotlinJsonAdapterFactory())
                    val moshi = moshiBuilder.build()
                    val serviceBuilder = Retrofit.Builder()
                    val apiClient: OkHttpClient = b(null, OkHttpClient::class, ClassQualifier(ApiClient::class))
                    // The session header interceptor goes on a builder seeded from the
                    // ApiClient-qualified client, not onto that client itself.
                    val clientBuilder = apiClient.newBuilder()
                    clientBuilder.interceptors().add(SessionHeaderInterceptor(b(null, ScreenInfo::class, null)))
                    serviceBuilder.client(clientBuilder.build())
                    val deviceInfoSource: DeviceInfoSource = b(null, DeviceInfoSource::class, null)
                    // The host comes from the environment current at creation time; a later
                    // environment switch is not seen by this scoped instance.
                    serviceBuilder.baseUrl(deviceInfoSource.getEnvironment().hosts.forecastBaseUrl)
                    serviceBuilder.converterFactories().add(MoshiConverterFactory.create(moshi))
                    serviceBuilder.build().create(ForecastApi::class.java)
                },
                Kind.Scoped,
                emptyList(),
            ),
            module,
        )

        // Scoped, so every ResponseCache created within one scope shares the same store named
        // "ForecastCache", tied to the AccountApi instance.
        ScopedDefinitions.declare(
            BeanDefinition(
                scopeQualifier,
                ActionSink::class,
                null,
                { StoreFactory.create(b(null, AccountApi::class, null), "ForecastCache") },
                Kind.Scoped,
                emptyList(),
            ),
            module,
        )

        android.support.v4.media.session.e.g(
            BeanDefinition(
                scopeQualifier,
                ForecastDetailViewModel::class,
                null,
                {
                    // The arguments must match the constructor order: agreement slices, resources,
                    // analytics, connection state.
                    ForecastDetailViewModel(
                        b(null, AgreementSlices::class, null),
                        b(null, ResourceManager::class, null),
                        b(null, AnalystsAnalytics::class, null),
                        b(null, ConnectionInteractor::class, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            ),
            module,
        )
    }

}
