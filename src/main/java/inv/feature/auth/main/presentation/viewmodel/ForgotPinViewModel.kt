/*
 * Runs a logout action in the view model's coroutine scope and then sends a message event through
 * the login navigator; the connection checker is only held and exposed within the module.
 */
package inv.feature.auth.main.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.module.ConnectionChecker
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import kotlinx.coroutines.launch
import app.action2.SuspendAction

class ForgotPinViewModel(
    internal val connectionChecker: ConnectionChecker,
    private val logoutUseCase: SuspendAction,
    private val navigator: LoginNavigator,
) : ViewModel() {

    fun logout() {
        viewModelScope.launch {
            // The message event is sent only after run() returns; if run() throws, the coroutine
            // ends without sending it.
            logoutUseCase.run()
            navigator.sendEvent(AuthNavigationEvent.ShowMessage(0))
        }
    }
}
