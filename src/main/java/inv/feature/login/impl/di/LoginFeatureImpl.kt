/*
 * Registers the login feature's objects with Koin. A FeatureImpl is built from
 * LoginFeatureDescriptor and lists the modules the feature depends on. Inside a ScopeDSL it
 * defines one analytics tracker, one event source and one auth state store per scope, plus a new
 * navigator and view model on each request. Both view models and the tracker resolve the same
 * scoped AuthEventListener and AuthStateStore instances.
 */
package inv.feature.login.impl.di

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.di.modules.CoreModule
import e71.ApiModuleProvider
import gc0.LoginFeatureDescriptor
import sollevel.di.SolleVelModule
import app.settings.DeviceInfoSource
import inv.di.FeatureImpl
import inv.feature.login.impl.presentation.LoginNavigator2
import inv.feature.login.impl.presentation.viewmodel.PinViewModel2
import inv.feature.login.impl.presentation.viewmodel.PinAuthorizationViewModel
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.library.push.api.di.PushLibraryApi
import inv.library.push.api.domain.interactor.PushInteractor
import inv.netcore.domain.interactor.ConnectionInteractor
import app.auth.events.AuthAnalyticsTracker
import app.auth.events.AuthEventListener
import app.auth.events.AuthEventSource
import l51.StorageModule
import di.module2.KoinGoneModule3
import auth.flags.AuthSettings
import authflags.AuthFlags
import nc0.AuthPreferences
import nc0.AuthStateStore
import di.modules3.KoinGoneModule2
import gifts.ProviderKoinModule
import o51.SettingsModule
import app.portfolio.toggle.ExpandableState
import app.promotions.repository.PromotionRepository
import app.ui2.AsyncFetcher
import q71.FeatureDependencyNetwork
import app.storage3.KeyValueStore
import app.biometric2.BiometricAuth as StagePreferences
import org.koin.dsl.ScopeDSL
import app.di.modules4.ServiceModule
import app.di13.DomainModule
import app.version.AppVersion
import app.screen.base.ScreenInfo
import authinteractor.AuthInteractor
import authinteractor.AuthInteractorProvider
import biometric.BiometricWrapper
import x20.UpdateDependencyOne

/**
 * Declared as an object, so the feature has one instance for the whole process.
 */
object LoginFeatureImpl : FeatureImpl(LoginFeatureDescriptor) {

    /**
     * Only AuthEventListener, AuthEventSource, AuthStateStore, LoginNavigator2 and the two view
     * models are defined here. Every other type passed to get below must be registered somewhere
     * in the graph when the lambda runs, or Koin's get fails at that point.
     */
    override val dependencies = listOf(
        KoinGoneModule3,
        DomainModule,
        FeatureDependencyNetwork,
        SolleVelModule,
        StorageModule,
        SettingsModule,
        ProviderKoinModule,
        PushLibraryApi,
        CoreModule,
        ApiModuleProvider,
        UpdateDependencyOne,
        KoinGoneModule2,
        ServiceModule,
    )

    /**
     * Koin runs these lambdas only when a type is first resolved, so a definition may come after
     * the definitions that use it, as AuthStateStore does.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Bound under the AuthEventListener interface, so it resolves by that type and not as
        // AuthAnalyticsTracker. Within one scope, its AuthEventSource is the same instance defined
        // on the next line.
        scoped<AuthEventListener> { AuthAnalyticsTracker(get<AuthEventSource>(), get<AuthStateStore>()) }
        scoped { AuthEventSource() }
        // A new navigator per request, built from AuthSettings; both view models take it.
        factory { LoginNavigator2(get<AuthSettings>()) }
        factory {
            // This call mixes named and positional arguments. Kotlin allows that only when each
            // argument sits at its own parameter position, so reordering these lines breaks the
            // call.
            PinAuthorizationViewModel(
                get<AuthInteractor>(),
                pushInteractor = get<PushInteractor>(),
                get<KeyValueStore>(),
                get<AuthStateStore>(),
                authEventListener = get<AuthEventListener>(),

                sessionInteractor = get<SessionInteractor>(),
                connectionInteractor = get<ConnectionInteractor>(),
                savedStateHandle = get<SavedStateHandle>(),
                screenInfo = get<ScreenInfo>(),
                asyncFetcher = get<AsyncFetcher>(),
                authFlags = get<AuthFlags>(),
                stagePreferences = get<StagePreferences>(),
                get<AuthSettings>(),
                get<LoginNavigator2>(),
                get<BiometricWrapper>(),
                promotionRepository = get<PromotionRepository>(),
            )
        }
        // The PIN view model (Java, so its arguments go by position).
        factory {
            // Every argument is positional, so the order must match the constructor. Here
            // AuthEventListener comes third, unlike in the call above.
            PinViewModel2(
                get<AuthInteractor>(),
                get<PushInteractor>(),
                get<AuthEventListener>(),

                get<KeyValueStore>(),
                get<AuthStateStore>(),
                get<SessionInteractor>(),
                get<ConnectionInteractor>(),
                get<SavedStateHandle>(),
                get<ScreenInfo>(),
                get<AsyncFetcher>(),
                get<AuthFlags>(),
                get<StagePreferences>(),
                get<AuthSettings>(),
                get<LoginNavigator2>(),
                get<BiometricWrapper>(),
                get<PromotionRepository>(),
            )
        }
        // AuthStateStore is backed by AuthPreferences over Context and is registered as scoped,
        // not as a factory; the tracker and both view models resolve it.
        scoped<AuthStateStore> { AuthPreferences(get<Context>()) }
    }

}
