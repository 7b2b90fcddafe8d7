package inv.feature.auth.main.presentation.fragment

import android.net.Uri
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.entrypoint.presentation.EnterAppViewModel
import inv.feature.entrypoint.presentation.navigation.EnterAppProxyFragmentScreen
import inv.feature.entrypoint.presentation.navigation.Message
import unnamed.navigateForward
import unnamed.rootRouter

class EnterAppFragmentDelegate(
    fragment: BaseScopeFragment
) : FragmentDelegate<BaseScopeFragment>(fragment) {
    override val dependencies: List<AuthMainFeatureModule> = listOf(
        AuthMainFeatureModule
    )

    private val viewModel by viewModel<EnterAppViewModel>()

    /**
     * The deeplink value has to be a non-null Uri at this point, because the cast throws
     * otherwise.
     */
    fun navigateToEnterApp(tabId: Int? = null) {
        fragment.rootRouter.navigateForward(
            EnterAppProxyFragmentScreen(
                deeplink = viewModel.deeplinkStore.deeplink.value as Uri,
                viewModel.messageStore.currentMessage?.let { Message(it.title, it.message) },
                viewModel.messageStore.shouldStartFromRootScreen(),
                tabId
            )
        )
        // Cleared only after the screen has captured the value, so the same deeplink is not handed
        // to a later navigation.
        viewModel.deeplinkStore.clear()
    }
}
