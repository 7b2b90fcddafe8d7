package authdelegate

import androidx.lifecycle.ViewModel
import app.deeplink3.DeeplinkUriStore
import login.state.LoginStateStore

/**
 * The login flow's delegate view model (FragmentDelegateViewModels1): it hands the fragment
 * delegate that leaves the login flow the pending deeplink and the login state that carries the
 * coordinator's message.
 */
class DeeplinkStateController(
    val deeplinkStore: DeeplinkUriStore,
    val messageStore: LoginStateStore,
) : ViewModel()
