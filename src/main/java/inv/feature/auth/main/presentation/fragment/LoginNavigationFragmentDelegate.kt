/*
 * Adds login navigation to a host fragment that is also a scope component. It resolves the login
 * view model from this delegate's scope, shows that model's alert data as a rich dialog once the
 * view exists, and can replace the root screens with the PIN screen. It opens an authorization
 * request as an app link, falling back to a custom tab when no activity handles it. A security
 * failure in that fallback is pushed into the same alert data, so it is shown only if
 * onViewCreated has started collecting.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.auth.main.presentation.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import app.auth.AuthorizationRequest
import unnamed.findConveyRouterInParents
import unnamed.CommonUtils2
import inv.coreui.fragment.FragmentDelegate
import inv.extensions.launchAndCollectIn
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.navigation.PinScreen
import links.buildAppUri
import links.buildWebUri
import logging.Logger2
import login.LoginNavigationViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import org.koin.android.scope.AndroidScopeComponent
import logging.Logger

class LoginNavigationFragmentDelegate<T>(fragment: T) : FragmentDelegate<T>(fragment)
    where T : Fragment, T : AndroidScopeComponent {

    override val dependencies: List<AuthMainFeatureModule> = listOf(AuthMainFeatureModule)

    // The view model lives in the host fragment's store and is resolved from this delegate's scope.
    private val viewModel: LoginNavigationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // NONE skips synchronization, so the first access must come from the main thread where
        // fragment callbacks run.
        resolveViewModel(
            vmClass = LoginNavigationViewModel::class,
            viewModelStore = fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null
        )
    }

    override fun onViewCreated(view: View) {
        // Collection follows the view lifecycle, so it stops when the view is destroyed and
        // restarts for a new view; a null alert shows nothing.
        viewModel.alertData.launchAndCollectIn(fragment.viewLifecycleOwner) { alert ->
            alert?.let {
                // NewFingerprintFragment uses the same fixed tag for its own error dialog.
                DesignRichAlertDialogFragment.show(
                    fragment,
                    it,
                    "LoginErrorDesignRichAlertDialogFragment"
                )
            }
        }
    }

    fun openPinScreen() {
        // The router is looked up through parent fragments, so the host must sit under one that
        // provides it.
        CommonUtils2.replaceRootScreens(fragment.findConveyRouterInParents(), PinScreen(null))
    }

    fun openUrl(request: AuthorizationRequest) {
        try {
            // The first attempt uses ACTION_VIEW with the app URI, which throws
            // ActivityNotFoundException when nothing resolves it.
            fragment.requireActivity()
                .startActivity(Intent(Intent.ACTION_VIEW, buildAppUri(request)))
        } catch (e: ActivityNotFoundException) {
            // No app handles the link: fall back to a custom tab.
            try {
                // The listener is told the request was cancelled before the custom tab is launched
                // with the web URI.
                viewModel.authListener.onCancelled()

                val builder = CustomTabsIntent.Builder()
                builder.setUrlBarHidingEnabled(true)
                val intent = builder.build()
                intent.launchUrl(fragment.requireContext(), buildWebUri(request))
            } catch (securityException: SecurityException) {
                // Only a SecurityException from the fallback is caught here. If the converted
                // error is an AuthException, it becomes a matched alert; otherwise it is just
                // logged.
                val error = CommonUtils2.toAuthException(securityException, AuthStage.AUTH_CODE)
                if (error is AuthException) {
                    viewModel.alertData.value = viewModel.exceptionMatcher.matchException(error)
                } else {
                    Logger2.root.errorThrowable(error)
                }
            }
        }
    }
}
