package login

import androidx.lifecycle.ViewModel
import auth.callbacks.AuthListener
import inv.feature.auth.main.presentation.error.AuthExceptionMatcher
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pellalor.nova.core.view.alert.DesignRichAlertData

/**
 * State of the login navigation delegate: the alert to show (null shows nothing), and the listener
 * and matcher that the delegate reports to and builds alerts with.
 */
internal class LoginNavigationViewModel(
    val authListener: AuthListener,
    val exceptionMatcher: AuthExceptionMatcher
) : ViewModel() {

    val alertData = MutableStateFlow<DesignRichAlertData?>(null)
}
