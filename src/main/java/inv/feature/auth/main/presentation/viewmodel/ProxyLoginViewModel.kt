/*
 * Turns the session state and a device root check into a navigation action. The root check runs in
 * a single-value flow, and a check that throws counts as not rooted. combine pairs that one result
 * with each session state, producing one NavAction per pairing.
 */
package inv.feature.auth.main.presentation.viewmodel

import androidx.lifecycle.ViewModel
import auth.callbacks.AuthListener
import integrity.DeviceIntegrityChecker
import inv.convey.action.ReplaceRoot
import inv.feature.auth.main.presentation.navigation.LoginScreen
import inv.feature.auth.main.presentation.navigation.PinScreen
import inv.feature.auth.main.presentation.navigation.RootedDeviceScreen
import inv.feature.auth.session.api.domain.SessionState
import inv.feature.entrypoint.presentation.navigation.MoveMainStacksToDefaultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import app.navstate.NavAction
import app.session.SessionManager2

/**
 * View model for proxy login.
 */
internal class ProxyLoginViewModel(
    integrityChecker: DeviceIntegrityChecker,
    authListener: AuthListener,
    sessionManager: SessionManager2
) : ViewModel() {

    val action: Flow<NavAction> = sessionManager.state.combine(
        flow {
            emit(
                runCatching { integrityChecker.isDeviceRooted() }.getOrDefault(false)
            )
        }
    ) { authState, isDeviceRooted ->
        if (isDeviceRooted) authListener.onStepBack()

        // The rooted state takes precedence over any session state; any state other than STOPPED
        // or STARTED opens a fresh login.
        when {
            isDeviceRooted -> ReplaceRoot(listOf(RootedDeviceScreen.instance))
            // A STOPPED session reopens at the PIN screen, which is built with a null argument.
            authState == SessionState.STOPPED -> ReplaceRoot(
                listOf(PinScreen(null))
            )
            authState == SessionState.STARTED -> MoveMainStacksToDefaultState

            else -> ReplaceRoot(
                listOf(
                    LoginScreen(
                    )
                )
            )
        }
    }
}
