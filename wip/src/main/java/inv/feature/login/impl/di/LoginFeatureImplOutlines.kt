/*
 * Registers two Koin factories in a scope: LoginStateHolder requests get a new ContextHolder built
 * on the scope's Context, and PinViewModel requests get a new view model built from nineteen
 * dependencies, each resolved by type.
 */
package inv.feature.login.impl.di

// Outlines of LoginFeatureImpl (session 7, part AU2): its definitions of classes that exist nowhere
// in the tree, moved here unchanged from LoginFeatureImpl.definitions. pc0.PinViewModel is a third
// AuthorizationViewModel (PIN) view model of the login feature; hc0.LoginStateHolder and
// mc0.ContextHolder are named only here.

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.auth.events.AuthEventListener
import app.data.provider.DataProvider
import app.portfolio.toggle.ExpandableState
import app.promotions.repository.PromotionRepository
import app.screen.base.ScreenInfo
import app.settings.DeviceInfoSource
import app.storage3.KeyValueStore
import app.ui2.AsyncFetcher
import auth.flags.AuthSettings
import hc0.LoginStateHolder
import inv.feature.login.impl.presentation.LoginNavigator2
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.library.push.api.domain.interactor.PushInteractor
import inv.netcore.domain.interactor.ConnectionInteractor
import mc0.ContextHolder
import n51.AuthFlags
import nc0.AuthStateStore
import org.koin.dsl.ScopeDSL
import pc0.PinViewModel
import r51.StagePreferences
import u31.AuthInteractor
import u31.AuthInteractorProvider

/**
 * As a ScopeDSL extension it adds nothing by itself; its definitions belong to whichever scope
 * block calls it.
 */
internal fun ScopeDSL.loginFeatureOutlines() {
        // The explicit type argument registers the instance under LoginStateHolder, so requests
        // must ask for LoginStateHolder rather than ContextHolder.
        factory<LoginStateHolder> { ContextHolder(get<Context>()) }
        // The factory runs on every request, so no PinViewModel instance is shared between
        // callers.
        factory {
            // The arguments are named, so their order here need not match the constructor. Each
            // get runs only when the factory runs, so a type missing from the scope fails on the
            // first request, not at registration.
            PinViewModel(
                authInteractor = get<AuthInteractor>(),
                pushInteractor = get<PushInteractor>(),
                authEventListener = get<AuthEventListener>(),

                keyValueStore = get<KeyValueStore>(),
                authStateStore = get<AuthStateStore>(),
                sessionInteractor = get<SessionInteractor>(),
                connectionInteractor = get<ConnectionInteractor>(),
                savedStateHandle = get<SavedStateHandle>(),
                authInteractorProvider = get<AuthInteractorProvider>(),
                deviceInfoSource = get<DeviceInfoSource>(),
                expandableState = get<ExpandableState>(),
                dataProvider = get<DataProvider>(),
                screenInfo = get<ScreenInfo>(),
                asyncFetcher = get<AsyncFetcher>(),
                authFlags = get<AuthFlags>(),
                stagePreferences = get<StagePreferences>(),
                loginNavigator = get<LoginNavigator2>(),
                authSettings = get<AuthSettings>(),
                promotionRepository = get<PromotionRepository>(),
            )
        }
}
