/*
 * Registers this module's network stack as Koin definitions inside one scope, with every
 * dependency looked up lazily through get() when an instance is first built. A core OkHttpClient
 * is copied into two variants, told apart by the ApiClient and EfsClient KClassKey qualifiers.
 * Each variant gets its own authenticator and interceptors. The ApiClient variant then feeds
 * WebServiceFactory, ApolloClient, SocketStreams, DownloadRepository and a Retrofit instance, and
 * the EfsClient variant feeds a second Retrofit. Small config objects built from TextResolver,
 * together with a per-account runtime cache, supply the flags and storage those clients read.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.network.di

import accounts.AccountApi
import android.content.Context
import android.content.res.Resources
import android.os.Environment
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.android.ext.koin.androidContext
import retrofit2.Retrofit
import auth.callbacks.AuthListener
import auth.flags.AuthSettings
import cache.timeout.KeyedCache
import caches.RuntimeCaches
import app.rpc.MoshiJsonCodec
import com.fasterxml.jackson.databind.ObjectMapper
import com.squareup.moshi.Moshi
import config.ConfigFeature
import core.CoreModule
import app.coroutines.DispatcherProvider
import app.settings.DeviceInfoSource
import app.di13.DomainModule
import org.koin.dsl.ScopeDSL
import di.modules3.FactoryModule
import e71.ApiModuleProvider
import gqlcache.GqlCacheSettings
import gqlcache.GqlCacheSettingsImpl
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import app.tutorial2.TutorialConfigImpl
import httpclient.CertificatePinSource
import pinning.certificatePinSource
import okhttp3.OkHttpClient
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.library.auth.api.data.TokenCheckerInterceptor
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.network.ApolloClientFactory
import inv.network.BodyUnwrappingConverterFactory
import inv.network.WebServiceFactory
import inv.network.api.GqlService
import inv.network.api.GqlServiceImpl
import inv.network.api.WebServiceExecutor
import inv.network.data.DownloadRepository
import inv.network.data.DownloadRepositoryImpl
import inv.network.entity.GqlCacheTimeout
import inv.network.interceptor.AuthorizationInterceptor
import inv.network.interceptor.EfsAuthenticator
import inv.network.interceptor.EfsEndpointInterceptor
import inv.network.interceptor.TokenRefreshAuthenticator
import inv.socketio.SocketOpenerImpl
import retrofit2.converter.jackson.JacksonConverterFactory
import app.keys.KClassKey
import app.keys.StringKey
import kotlinx.coroutines.GlobalScope
import app.di.module.DiModule
import app.di.module.FeatureModule
import retrofit2.converter.moshi.MoshiConverterFactory
import network.FeatureDependencyNetwork
import networkcore.NetworkCoreRequestKey
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.portfolio.toggle.ExpandableState
import app.remote.TextResolver
import app.screen.base.ScreenInfo
import app.di.modules4.ServiceModule
import app.session.DurationProbe
import app.session.SessionManager2
import app.session.StatefulRepository
import app.auth3.SessionController
import app.shard.ShardInterceptor
import app.socket.DefaultSocketFactory
import app.socket.SocketStreams
import messaging.MessageCallbacks
import app.storage4.PreferenceStore
import technical.config.TechnicalFeatures
import technical.config.TechnicalFeaturesImpl
import app.tutorial2.TutorialConfig
import koin.definitions.WorkflowModule
import holders.TaggedValue

/**
 * Network Module
 */
object NetworkLibraryImpl : FeatureModule(NetworkLibraryApi) {

    /**
     * This string is both the StringKey qualifier under which the KeyedCache is registered and
     * looked up, and the name passed to RuntimeCaches, so both uses must stay identical.
     */
    private const val PROMO_PREVIEW_RESPONSE_RUNTIME_CACHE = "promo_preview_response_runtime_cache"

    override val dependencies: List<DiModule> =
        listOf(
            DomainModule,
            CoreModule,
            FeatureDependencyNetwork,
            NetworkMockLibraryApi,
            ConfigFeature,
            FactoryModule,
            WorkflowModule,
            ServiceModule,
            AuthCompatFeatureImpl,
            ApiModuleProvider,
        )

    /**
     * Each lambda below runs only when its type is first requested, so the registration order does
     * not decide resolution order. Scoped bindings keep one instance per scope, while the single
     * factory binding builds anew on every lookup.
     */
    override fun definitions(moduleBuilder: ScopeDSL): Unit = with(moduleBuilder) {
        moduleBuilder.buildTypeDefinitions()

        val qualifier = moduleBuilder.scopeQualifier

        // TutorialConfig, TechnicalFeatures and GqlCacheSettings each wrap the scope's
        // TextResolver. Because they are scoped, any flag read from them while another instance is
        // being built stays fixed for that instance's life.
        moduleBuilder.module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    qualifier,
                    TutorialConfig::class,
                    null,
                    {
                        val textResolver = get(TextResolver::class, null, null) as TextResolver
                        TutorialConfigImpl(textResolver)
                    },
                    Kind.Scoped,
                    emptyList(),
                ),
            ),
        )

        moduleBuilder.module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                qualifier,
                TechnicalFeatures::class,
                null,
                {
                    val textResolver = get(TextResolver::class, null, null) as TextResolver
                    TechnicalFeaturesImpl(textResolver)
                },
                Kind.Scoped,
                emptyList(),
            )),
        )

        moduleBuilder.module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GqlCacheSettings::class,
                    null,
                    {
                        val textResolver = get(TextResolver::class, null, null) as TextResolver
                        GqlCacheSettingsImpl(textResolver)
                    },
                    Kind.Scoped,
                    emptyList(),
                ),
            ),
        )

        // This is the authenticated client that most other bindings here resolve under
        // KClassKey(ApiClient::class). It is derived from the client registered under
        // NetworkCoreRequestKey rather than built from scratch.
        moduleBuilder.module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    qualifier,
                    OkHttpClient::class,
                    KClassKey(ApiClient::class),
                    {
                        val coreClient =
                            get(OkHttpClient::class, KClassKey(NetworkCoreRequestKey::class), null) as OkHttpClient
                        // newBuilder starts from the core client's configuration, interceptor list
                        // included. OkHttp builders derived this way share the original's
                        // connection pool and dispatcher.
                        val builder = coreClient.newBuilder()
                        // Setting an authenticator replaces any the core client had. OkHttp calls
                        // it when a response asks for authentication, such as a 401.
                        builder.authenticator(TokenRefreshAuthenticator(
                            get(SessionController::class, null, null) as SessionController,
                            get(ScreenInfo::class, null, null) as ScreenInfo,
                            get(AuthSettings::class, null, null) as AuthSettings,
                            get(PreferenceStore::class, null, null) as PreferenceStore,
                            get(DurationProbe::class, null, null) as DurationProbe,
                            get(SessionManager2::class, null, null) as SessionManager2,
                            get(AuthListener::class, null, null) as AuthListener,
                        ))
                        // Resolved here, but the instance itself is not used.
                        get(DeviceInfoSource::class, null, null) as DeviceInfoSource
                        val authorizationInterceptor = AuthorizationInterceptor(
                            get(ScreenInfo::class, null, null) as ScreenInfo,
                            get(PreferenceStore::class, null, null) as PreferenceStore,
                            get(AuthSettings::class, null, null) as AuthSettings,
                            get(AuthListener::class, null, null) as AuthListener,
                        )
                        // The builder's mutable interceptor list is edited in place. Appended
                        // interceptors run after those inherited from the core client, in the
                        // order: inherited ones, then AuthorizationInterceptor, then
                        // TokenCheckerInterceptor.
                        val interceptors = builder.interceptors()
                        interceptors.add(authorizationInterceptor)
                        interceptors.add(
                            TokenCheckerInterceptor(
                                get(SessionInteractor::class, null, null) as SessionInteractor,
                                get(AuthSettings::class, null, null) as AuthSettings,
                                get(ScreenInfo::class, null, null) as ScreenInfo,
                            ),
                        )
                        builder.build()
                    },
                    Kind.Scoped,
                    emptyList(),
                ),
            ),
        )

        // This second client, keyed by EfsClient, also copies the core client but swaps in its own
        // authenticator and interceptor chain. It is the only client that receives the certificate
        // pin source here.
        moduleBuilder.module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                qualifier,
                OkHttpClient::class,
                KClassKey(EfsClient::class),
                {
                    val coreClient =
                        get(OkHttpClient::class, KClassKey(NetworkCoreRequestKey::class), null) as OkHttpClient
                    val builder = coreClient.newBuilder()
                    builder.certificatePinSource =
                        get(CertificatePinSource::class, null, null) as CertificatePinSource
                    builder.authenticator(
                        EfsAuthenticator(get(StatefulRepository::class, null, null) as StatefulRepository))
                    val interceptors = builder.interceptors()
                    // Drops the shard interceptor taken over from the base client.
                    interceptors.removeIf { it is ShardInterceptor }
                    // Inserting at index 0 places EfsEndpointInterceptor ahead of every remaining
                    // inherited interceptor, so it is the first application interceptor to see
                    // each request.
                    interceptors.add(
                        0,
                        EfsEndpointInterceptor(get(StatefulRepository::class, null, null) as StatefulRepository),
                    )
                    builder.build()
                },
                Kind.Scoped,
                emptyList(),
            )),
        )

        // The executor gets a fresh WebServiceFactory, because that binding is a factory. It
        // creates the web and web socket services once, when the executor itself is first resolved
        // in this scope.
        moduleBuilder.module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                qualifier,
                WebServiceExecutor::class,
                null,
                {
                    val webServiceFactory = get(WebServiceFactory::class, null, null) as WebServiceFactory
                    val webService = webServiceFactory.createWebService()
                    val webSocketService = webServiceFactory.createWebSocketService()
                    val objectMapper = get(ObjectMapper::class, null, null) as ObjectMapper
                    // The lookup must use the same StringKey as the KeyedCache registration below.
                    // The cast to KeyedCache<String> is unchecked, so the generic type is not
                    // verified at runtime.
                    val cache = get(
                        KeyedCache::class,
                        StringKey(PROMO_PREVIEW_RESPONSE_RUNTIME_CACHE),
                        null,
                    ) as KeyedCache<String>
                    val tutorialConfig = get(TutorialConfig::class, null, null) as TutorialConfig
                    WebServiceExecutor(webService, webSocketService, objectMapper, cache, tutorialConfig)
                },
                Kind.Scoped,
                emptyList(),
            )),
        )

        // WebServiceFactory is registered with FactoryInstanceFactory and Kind.Factory, so each
        // get() builds a new one, unlike the scoped bindings around it.
        moduleBuilder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                qualifier,
                WebServiceFactory::class,
                null,
                {
                    val apiClient = get(OkHttpClient::class, KClassKey(ApiClient::class), null) as OkHttpClient
                    val objectMapper = get(ObjectMapper::class, null, null) as ObjectMapper
                    val resources = get(Resources::class, null, null) as Resources
                    val deviceInfoSource = get(DeviceInfoSource::class, null, null) as DeviceInfoSource
                    val expandableState = get(ExpandableState::class, null, null) as ExpandableState
                    val socketStreams = get(SocketStreams::class, null, null) as SocketStreams
                    WebServiceFactory(
                        apiClient,
                        objectMapper,
                        resources,
                        deviceInfoSource,
                        expandableState,
                        socketStreams,
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )

        // Apollo traffic goes over the ApiClient OkHttpClient, so GraphQL requests pass through
        // the same authorization interceptors and token-refresh authenticator as the REST calls.
        // The mock interceptor is resolved by its own KClassKey qualifier.
        moduleBuilder.module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                qualifier,
                ApolloClient::class,
                null,
                {
                    val context = get(Context::class, null, null) as Context
                    val apiClient = get(OkHttpClient::class, KClassKey(ApiClient::class), null) as OkHttpClient
                    val deviceInfoSource = get(DeviceInfoSource::class, null, null) as DeviceInfoSource
                    val sessionController = get(SessionController::class, null, null) as SessionController
                    val mockInterceptor =
                        get(ApolloInterceptor::class, KClassKey(MockInterceptor::class), null) as ApolloInterceptor
                    val authListener = get(AuthListener::class, null, null) as AuthListener
                    ApolloClientFactory(
                        context,
                        apiClient,
                        deviceInfoSource,
                        sessionController,
                        mockInterceptor,
                        authListener,
                    ).createApolloClient()
                },
                Kind.Scoped,
                emptyList(),
            )),
        )

        // The socket opener is bound as SocketStreams and runs its coroutines in GlobalScope,
        // which does not follow this Koin scope's lifetime. Sockets are created from the ApiClient
        // OkHttpClient and encoded with Moshi.
        moduleBuilder.module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                qualifier,
                SocketStreams::class,
                null,
                {
                    val apiClient = get(OkHttpClient::class, KClassKey(ApiClient::class), null) as OkHttpClient
                    val moshi = get(Moshi::class, null, null) as Moshi
                    // The share-socket-flows flag is read once at construction, so a later change
                    // in TechnicalFeatures does not reach an already-built opener.
                    val shareSocketFlows =
                        (get(TechnicalFeatures::class, null, null) as TechnicalFeatures).isShareSocketFlows()
                    val socketEngine = get(MessageCallbacks::class, null, null) as MessageCallbacks
                    SocketOpenerImpl(
                        DefaultSocketFactory(apiClient),
                        MoshiJsonCodec(moshi),
                        socketEngine,
                        GlobalScope,
                        shareSocketFlows,
                    )
                },
                Kind.Scoped,
                emptyList(),
            )),
        )

        // The cache timeout is computed once, when GqlService is first resolved, from
        // TechnicalFeatures and GqlCacheSettings.
        moduleBuilder.module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                qualifier,
                GqlService::class,
                null,
                {
                    GqlServiceImpl(
                        get(ApolloClient::class, null, null) as ApolloClient,
                        buildGqlCacheTimeout(
                            get(TechnicalFeatures::class, null, null) as TechnicalFeatures,
                            get(GqlCacheSettings::class, null, null) as GqlCacheSettings,
                        ),
                    )
                },
                Kind.Scoped,
                emptyList(),
            )),
        )

        moduleBuilder.module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    qualifier,
                    DownloadRepository::class,
                    null,
                    {
                        val apiClient = get(OkHttpClient::class, KClassKey(ApiClient::class), null) as OkHttpClient
                        val dispatcherProvider = get(DispatcherProvider::class, null, null) as DispatcherProvider
                        val deviceInfoSource = get(DeviceInfoSource::class, null, null) as DeviceInfoSource
                        // getExternalFilesDir returns null when shared storage is unavailable, and
                        // that null is passed on to DownloadRepositoryImpl unchanged.
                        val downloadDir =
                            androidContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        DownloadRepositoryImpl(apiClient, dispatcherProvider, deviceInfoSource, downloadDir)
                    },
                    Kind.Scoped,
                    emptyList(),
                ),
            ),
        )

        // This is the REST Retrofit instance for the ApiClient qualifier.
        moduleBuilder.module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    qualifier,
                    Retrofit::class,
                    KClassKey(ApiClient::class),
                    {
                        val builder = Retrofit.Builder()
                        builder.client(get(OkHttpClient::class, KClassKey(ApiClient::class), null) as OkHttpClient)
                        // The base URL is taken from the current environment's API endpoint at
                        // creation time. Because the binding is scoped, a later environment switch
                        // is not seen until a new scope builds a new instance.
                        builder.baseUrl(
                            (get(DeviceInfoSource::class, null, null) as DeviceInfoSource)
                                .getEnvironment().endpoints.api.baseUrl,
                        )
                        val converterFactory = BodyUnwrappingConverterFactory(
                            get(Moshi::class, null, null) as Moshi,
                            get(ObjectMapper::class, null, null) as ObjectMapper,
                        )
                        // Retrofit asks converter factories in list order, and the first one that
                        // handles a type wins. BodyUnwrappingConverterFactory is the only factory
                        // added here.
                        builder.converterFactories().add(converterFactory)
                        builder.build()
                    },
                    Kind.Scoped,
                    emptyList(),
                ),
            ),
        )

        // This is the Retrofit instance for the EfsClient qualifier. It uses the EfsClient
        // OkHttpClient, so its calls go through EfsEndpointInterceptor and EfsAuthenticator.
        moduleBuilder.module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    qualifier,
                    Retrofit::class,
                    KClassKey(EfsClient::class),
                    {
                        val builder = Retrofit.Builder()
                        builder.client(get(OkHttpClient::class, KClassKey(EfsClient::class), null) as OkHttpClient)
                        builder.baseUrl("https://empty_host")
                        val jacksonConverterFactory =
                            JacksonConverterFactory.create(get(ObjectMapper::class, null, null) as ObjectMapper)
                        // Jackson is added before Moshi, so Retrofit offers each type to Jackson
                        // first and turns to Moshi only when Jackson returns no converter.
                        val converterFactories = builder.converterFactories()
                        converterFactories.add(jacksonConverterFactory)
                        converterFactories.add(MoshiConverterFactory.create())
                        builder.build()
                    },
                    Kind.Scoped,
                    emptyList(),
                ),
            ),
        )

        // The cache is built per account: its identity comes from AccountApi.getFirst() together
        // with the shared name. Since it is scoped, whichever account is first when the cache is
        // first resolved stays bound for the rest of the scope.
        moduleBuilder.module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                qualifier,
                KeyedCache::class,
                StringKey(PROMO_PREVIEW_RESPONSE_RUNTIME_CACHE),
                {
                    RuntimeCaches.named(
                        (get(AccountApi::class, null, null) as AccountApi).getFirst(),
                        PROMO_PREVIEW_RESPONSE_RUNTIME_CACHE,
                    ).build()
                },
                Kind.Scoped,
                emptyList(),
            )),
        )
    }

    /**
     * Combines a duration and an on/off switch into the GqlCacheTimeout given to GqlServiceImpl.
     */
    private fun buildGqlCacheTimeout(
        technicalFeatures: TechnicalFeatures,
        gqlCacheSettings: GqlCacheSettings,
    ): GqlCacheTimeout {
        // The flag is parsed as a Long. For example, "60000" gives 60000, while null, "" or "abc"
        // all fall back to 300000.
        val durationMs = technicalFeatures.getTimeCacheGraphQl()?.toLongOrNull() ?: 300000L

        // A TechnicalFeatures switch decides which source controls enabling. When the switch is
        // true, the technical flag decides; when it is false, the GqlCacheSettings default does.
        val enabled =
            if (technicalFeatures.isUseInstrumentGqlCacheFromTechnicalDomain()) {
                technicalFeatures.isInstrumentGqlCacheEnabled()
            } else {
                gqlCacheSettings.isGqlCacheEnabledByDefault()
            }

        return GqlCacheTimeout(durationMs, enabled)
    }

}
