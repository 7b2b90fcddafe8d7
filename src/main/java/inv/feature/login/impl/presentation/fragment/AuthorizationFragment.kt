/*
 * Base screen for the login steps: after the view is created it resolves an AuthEventListener from
 * the DI scope, styles the toolbar's back arrow and subscribes to the view model's observables.
 * Pin-timer state drives the loading indicator. Error events are sent to analytics or the listener
 * and then switch the UI to the error state. An auth URI is opened in an external app, then in a
 * custom tab, and finally becomes a critical error. onResume and onDestroyView end the custom-tab
 * session and clear the pin timer.
 */
package inv.feature.login.impl.presentation.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.auth.events.AuthEventListener
import app.di.module.DiModule
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.login.api.presentation.UIState
import inv.feature.login.impl.presentation.AuthorizationUIError
import inv.feature.login.impl.presentation.viewmodel.AuthorizationViewModel
import inv.library.auth.api.domain.exception.AuthorizationException
import inv.library.auth.api.domain.model.AuthorizationStage
import progress.showProgress as setLoading
import inv.coreui.alert.showAlert
import ru.melrano.investor.R
import androidx.activity.s_2

abstract class AuthorizationFragment : BaseScopeFragment() {

    /**
     * Final and empty, so subclasses cannot add DI modules to this screen's scope.
     */
    final override val dependencies: List<DiModule> = emptyList()

    abstract val viewModel: AuthorizationViewModel

    /**
     * Assigned in onViewCreated, which runs before onResume and before any observer below fires,
     * so those later uses see it initialised.
     */
    lateinit var authEventListener: AuthEventListener

    final override fun onDestroyView() {
        super.onDestroyView()
        // Clears the pin-timer flag when the view is torn down, so a recreated view starts without
        // a leftover loading state.
        viewModel.clearPinTimerActive()
    }

    final override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a custom tab opened below, and pairs
        // with startChromeCustomTabs.
        authEventListener.endChromeCustomTabs()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        authEventListener = scope.get(AuthEventListener::class, null, null)

        this.view?.findViewById<Toolbar>(R.id.toolbar)?.let {
            it.menu.clear()
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same resource.
            val upArrow = ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_24_arrow_left)!!.mutate()
            upArrow.setTint(ContextCompat.getColor(requireContext(), R.color.ds_color_green_5))
            it.navigationIcon = upArrow
            // Back navigation goes through handleRepeatState, so a repeat step falls back to its
            // first step instead of leaving.
            it.setNavigationOnClickListener { handleRepeatState(this) }
            it.setNavigationContentDescription(R.string.ds_navigate_back)
        }

        viewModel.pinTimerActiveObservable.observe(viewLifecycleOwner) {
            setLoading(it)
        }

        // Every error first clears the pin timer and ends by showing AUTHORIZATION_ERROR and
        // notifying the listener, even for error types the when ignores.
        viewModel.errorEventObservable.observe(viewLifecycleOwner) { error ->
            viewModel.clearPinTimerActive()
            when (error) {
                is AuthorizationUIError.PinTimeout -> {
                    // A pin timeout is only recorded for analytics with its stage and is not
                    // passed to the listener.
                    viewModel.startPinTimeOutShowAnalytics(error.stage)
                }

                is AuthorizationUIError.BiometryDenied -> {
                    authEventListener.onPinBiometryError(error.exception)
                }

                is AuthorizationUIError.Critical -> {
                    authEventListener.onPinBiometryError(error.exception)
                }

                is AuthorizationUIError.BiometryFailed -> {
                    authEventListener.onPinBiometryError(error.exception)
                }

                else -> {
                }
            }
            viewModel.showUiState(UIState.AUTHORIZATION_ERROR)
            authEventListener.onErrorScreenShown()
        }

        viewModel.authUriObservable.observe(viewLifecycleOwner) { uri ->
            try {
                // Tries an installed app first; ActivityNotFoundException means nothing can handle
                // this URI.
                startActivity(Intent(Intent.ACTION_VIEW, uri.sbolUri()))
            } catch (e: ActivityNotFoundException) {
                // No app handles the Sbol link, open the web page in a custom tab instead
                try {
                    CustomTabsIntent.Builder()
                        .setUrlBarHidingEnabled(true)
                        .build()
                        .intent.apply { data = uri.webUri() }
                        .also {
                            ContextCompat.startActivity(
                                requireActivity(), it, null
                            )
                            // Marks the custom-tab session only after the launch call returned
                            // without throwing.
                            authEventListener.startChromeCustomTabs()
                        }
                } catch (e: SecurityException) {
                    // If the tab cannot be launched, a critical error is raised whose first action
                    // depends on rememberMe. For example, true gives DROP_AUTHORIZATION_FLOW with
                    // isAuthorized true, and false gives RETRY with isAuthorized false. The second
                    // action is DROP_AUTHORIZATION_FLOW either way.
                    val settings = viewModel.settings

                    viewModel.showError(
                        AuthorizationUIError.Critical(
                            AuthorizationStage.GET_INITIAL_TOKENS, AuthorizationUIError.ActionError(
                                if (settings.rememberMe) {
                                    AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW
                                } else {
                                    AuthorizationUIError.ActionType.RETRY
                                }, AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW
                            ), exception = AuthorizationException.InternalError(
                                AuthorizationStage.GET_INITIAL_TOKENS, "error opening web Sbol"
                            ), isAuthorized = settings.rememberMe
                        )
                    )
                }
            }
        }

        viewModel.progressLiveData.observe(viewLifecycleOwner) { loginDialog ->
            loginDialog!!
            showAlert(null, null)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * Maps each repeat step back to its first step, for example AUTHENTICATOR_REPEAT_UPDATE to
         * AUTHENTICATOR_UPDATE. It works on the passed fragment's view model, so it needs a
         * fragment whose view model is ready.
         */
        fun handleRepeatState(fragment: AuthorizationFragment) {
            fragment.apply {
                when (viewModel.currentUiState()) {
                    UIState.AUTHENTICATOR_REPEAT_CREATE -> viewModel.showUiState(UIState.AUTHENTICATOR_CREATE)
                    UIState.AUTHENTICATOR_REPEAT_UPDATE -> viewModel.showUiState(UIState.AUTHENTICATOR_UPDATE)
                    else -> {
                        // Ask the user to confirm leaving the login flow
                        fragment.showAlert(
                            getString(R.string.alert_title_empty),
                            getString(R.string.alert_break_login),
                            null,
                            { throw NullPointerException() },
                            null,
                            { }
                        )
                    }
                }
            }
        }
    }

}
