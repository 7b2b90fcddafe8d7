/*
 * Starts the PIN-drop flow from a host fragment and sends its navigation events to a login
 * navigation helper. Creating the delegate attaches that helper to the same host.
 * observeNavigation then collects the view model's events for the host's view lifecycle and only
 * afterwards asks the view model to drop the PIN.
 */
package inv.feature.auth.main.presentation.fragment

import androidx.fragment.app.Fragment
import app.dependency.DependencyProvider
import org.koin.android.scope.AndroidScopeComponent
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.FragmentDelegate
import inv.extensions.launchAndCollectIn
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginScreen
import inv.feature.auth.main.presentation.viewmodel.DropPinViewModel
import unnamed.navigateForward
import androidx.lifecycle.flowWithLifecycle
import unnamed.rootRouter

/**
 * The host must be a Fragment that also has an Android scope and a dependency provider, so feature
 * modules and the view model can be resolved.
 */
class DropPinFragmentDelegate <T>(private val hostFragment: T) :
    FragmentDelegate<T>(hostFragment) where  T : Fragment, T : AndroidScopeComponent, T : DependencyProvider {

    /**
     * Declares the feature module this delegate needs before the view model can be resolved.
     */
    override val dependencies: List<AuthMainFeatureModule> = listOf(
        AuthMainFeatureModule
    )

    private val viewModel by viewModel<DropPinViewModel>()
    private val loginNavigationDelegate = LoginNavigationFragmentDelegate(hostFragment)

    init {
        // Attaching in init means the helper joins the host's delegates as soon as this delegate
        // is built.
        hostFragment.attachDelegates(loginNavigationDelegate)
    }

    /**
     * Relies on viewLifecycleOwner, so call it only after the fragment's view exists; a second
     * call would add another collector and drop the PIN again.
     */
    fun observeNavigation() {
        viewModel.navigator.observeEvents(lifecycle)
            .flowWithLifecycle(lifecycle)
            .launchAndCollectIn(hostFragment.viewLifecycleOwner) { event ->
                when (event) {
                    is AuthNavigationEvent.ErrorReceived -> loginNavigationDelegate.openUrl(event.payload)
                    is AuthNavigationEvent.ShowMessage ->
                        loginNavigationDelegate.fragment.rootRouter.navigateForward(LoginScreen(event.title, event.message))
                    else -> {}
                }
            }
        // Runs only after the collection above is launched.
        viewModel.dropPin()
    }
}
