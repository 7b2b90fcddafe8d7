/*
 * Registers the auth library's Koin definitions inside a scope: a Jackson ObjectMapper and a
 * converter factory, both under the AuthScopeMarker qualifier, feed two Retrofit services built on
 * the shared NetworkClientMarker OkHttpClient. The same mapper also goes straight into
 * AuthRepository and AuthInteractorImpl. The interactors are scoped singletons, and each is also
 * exposed under extra interfaces through binds. Every lookup of the mapper or converter must
 * repeat named<AuthScopeMarker>(), or Koin will look for an unqualified definition instead.
 */
package inv.library.auth.impl.di

import analytics.AnalyticsModule
import apimodule.ApiModuleProvider
import app.auth.token.AuthApiService
import app.auth.token.TokenApi
import app.screen.base.ScreenInfo as AuthContract
import app.screen.base.ScreenOwner as SessionContract
import authinteractor.AuthInteractor
import authinteractor.AuthInteractorProvider
import authscope.AuthScopeMarker
import auth.flags.AuthSettings
import biometric.BiometricModule
import biometric.BiometricWrapper
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import config.ConfigFeature
import contracts.ContractsModule
import core.CoreModule
import app.settings.DeviceInfoSource
import app.di13.DomainModule
import app.portfolio.toggle.ExpandableState
import di.modules2.FactoryServiceModule
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.library.auth.impl.data.AuthRepository
import inv.library.auth.impl.domain.AuthInteractorImpl
import inv.library.auth.impl.domain.BiZoneInteractorImpl
import inv.library.auth.impl.domain.SessionInteractorImpl
import inv.library.auth.impl.presentation.biometric.BiometricWrapperImpl
import app.di.module.FeatureModule
import app.di.module.MutableModule
import app.di.navigation.NavigationModule
import network.FeatureDependencyNetwork
import network.NetworkClientMarker
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds
import profile.ProfileModule
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import app.di.scoped.ScopedDefinitionsModule
import app.di.modules4.ServiceModule
import java.util.concurrent.TimeUnit

/**
 * Koin definitions of the auth library.
 */
object AuthLibraryImpl : FeatureModule(DomainModule) {

    /**
     * Modules whose definitions the lookups below can draw on; DomainModule is passed separately
     * through the FeatureModule constructor.
     */
    override val dependencies: List<MutableModule> = listOf(
        CoreModule,
        ContractsModule,
        ServiceModule,
        ScopedDefinitionsModule,
        AnalyticsModule,
        NavigationModule,
        BiometricModule,
        FeatureDependencyNetwork,
        ConfigFeature,
        FactoryServiceModule,
        ProfileModule,
        ApiModuleProvider
    )

    override fun definitions(moduleBuilder: ScopeDSL) {
        // Running inside with() makes scoped, factory and get act on the supplied ScopeDSL, so
        // every definition belongs to that scope.
        with(moduleBuilder) {
            scoped<ObjectMapper>(named<AuthScopeMarker>()) {
                // Unknown JSON fields are ignored instead of failing, null properties are left out
                // when writing, and KotlinModule lets Jackson build Kotlin classes through their
                // constructors.
                JsonMapper.builder()
                    .addModule(KotlinModule.Builder().build())
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .serializationInclusion(JsonInclude.Include.NON_NULL)
                    .build()
            }

            // Wraps the qualified mapper so both Retrofit instances parse and write JSON the same
            // way.
            scoped<Converter.Factory>(named<AuthScopeMarker>()) {
                JacksonConverterFactory.create(get<ObjectMapper>(named<AuthScopeMarker>()))
            }

            // TokenApi uses the base endpoint of the current environment, while AuthApiService
            // below uses the api endpoint.
            scoped<TokenApi> {
                Retrofit.Builder()
                    .addConverterFactory(get<Converter.Factory>(named<AuthScopeMarker>()))
                    .baseUrl(get<DeviceInfoSource>().getEnvironment().endpoints.base.baseUrl)
                    .client(
                        get<OkHttpClient>(named<NetworkClientMarker>())
                            .newBuilder()
                            // resolved while the client is built; the client itself is not changed
                            .apply { get<DeviceInfoSource>() }
                            .build()
                    )
                    .build()
                    .create(TokenApi::class.java)
            }

            scoped<AuthApiService> {
                val authSettings: AuthSettings = get()

                // The URL is read once, when the service is first created in the scope, so a later
                // environment change does not reach an instance that already exists.
                var baseUrl = get<DeviceInfoSource>().getEnvironment().endpoints.api.baseUrl

                if (authSettings.isNewPortForToken()) {
                    baseUrl = baseUrl
                        .toHttpUrl()
                        .newBuilder()
                        .port(4434)
                        .build()
                        .toString()
                }

                Retrofit.Builder()
                    .addConverterFactory(get<Converter.Factory>(named<AuthScopeMarker>()))
                    .baseUrl(baseUrl)
                    .client(
                        get<OkHttpClient>(named<NetworkClientMarker>())
                            .newBuilder()
                            // resolved while the client is built; the client itself is not changed
                            .apply { get<DeviceInfoSource>() }
                            .build()
                    )
                    .build()
                    .create(AuthApiService::class.java)
            }

            // factory gives every lookup a new AuthRepository, but the services and mapper it
            // receives are the shared scoped instances.
            factory<AuthRepository> {
                AuthRepository(
                    authApi = get(),
                    secondaryApi = get(),
                    config = get(),
                    objectMapper = get(named<AuthScopeMarker>())
                )
            }

            // One scoped instance answers requests for both AuthInteractor and AuthContract.
            scoped<AuthInteractor> {
                AuthInteractorImpl(
                    authRepository = get(),
                    clientStorage = get(),
                    screenInteractionInteractor = get(),
                    analytics = get(),
                    objectMapper = get(named<AuthScopeMarker>()),
                    authSettings = get(),
                    deviceInfoSource = get()
                )
            } binds arrayOf(AuthInteractor::class, AuthContract::class)

            // A single SessionInteractorImpl instance is returned for SessionInteractor,
            // ExpandableState and SessionContract alike.
            scoped<SessionInteractorImpl> {
                // TimeUnit turns 540 seconds into 540000 milliseconds for the first constructor
                // argument; the unnamed get() calls resolve by parameter position and type.
                SessionInteractorImpl(
                    TimeUnit.SECONDS.toMillis(540L),
                    get(),
                    deviceInfo = get(),
                    get(),
                    get(),
                )
            } binds arrayOf(SessionInteractor::class, ExpandableState::class, SessionContract::class)

            scoped<BiometricWrapper> {
                BiometricWrapperImpl(
                    authSettings = get(),
                    context = get()
                )
            }

            scoped<AuthInteractorProvider> {
                // The AuthInteractorProvider contract is served by BiZoneInteractorImpl, whose one
                // dependency is resolved by type from the scope.
                BiZoneInteractorImpl(
                    get(),
                )
            }
        }
    }

}
