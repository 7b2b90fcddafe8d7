package inv.feature.auth.main.presentation.fragment

import android.net.Uri
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.auth.main.di.AuthMainFeatureModule
import authdelegate.DeeplinkStateController
import inv.feature.entrypoint.presentation.navigation.EnterAppProxyFragmentScreen
import inv.feature.entrypoint.presentation.navigation.Message
import unnamed.navigateForward
import unnamed.rootRouter
import inv.feature.auth.main.presentation.viewmodel.EnterAppViewModel

class EnterAppFragmentDelegate(
    fragment: BaseScopeFragment
) : FragmentDelegate<BaseScopeFragment>(fragment) {
    override val dependencies: List<AuthMainFeatureModule> = listOf(
        AuthMainFeatureModule
    )

    private val viewModel by viewModel<DeeplinkStateController>()

    /**
     * The deeplink waiting in the store, if any, goes to the entry screen.
     */
    fun navigateToEnterApp(tabId: Int? = null) {
        fragment.rootRouter.navigateForward(
            EnterAppProxyFragmentScreen(
                deeplink = viewModel.deeplinkStore.uri.value as Uri?,
                viewModel.messageStore.coordinatorAdditionalMessage?.let { Message(it.title, it.message) },
                viewModel.messageStore.isActive(),
                tabId
            )
        )
        // Cleared only after the screen has captured the value, so the same deeplink is not handed
        // to a later navigation.
        viewModel.deeplinkStore.clearUri()
    }
}
