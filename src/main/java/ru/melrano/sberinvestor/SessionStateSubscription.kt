/*
 * Drives top-level navigation from session state changes: run collects the flow, and each state
 * rearranges the convey fragment's stacks. DROPPED restarts the view model and resets to the root
 * state unless stack 106 is current. STOPPED cancels the view model job, then finishes a restored
 * activity or pushes a PIN stack. STARTED clears pending links, socket events and the job, resets
 * to root and forwards to the entry proxy, unless an auth screen is on top while the activity is
 * being recreated.
 */
package ru.melrano.sberinvestor

import android.os.Bundle
import android.view.View
import inv.convey.action.ApplyState
import inv.convey.action.Batch
import inv.convey.action.Forward
import inv.convey.action.NewStack
import inv.convey.action.SelectStack
import inv.convey.screen.Screen
import inv.feature.auth.main.presentation.navigation.CreatePinScreen
import inv.feature.auth.main.presentation.navigation.EnterCardScreen
import inv.feature.auth.main.presentation.navigation.PinScreen
import inv.feature.auth.main.presentation.navigation.SmsConfirmationScreen
import inv.feature.auth.session.api.domain.SessionState
import inv.feature.entrypoint.presentation.navigation.EnterAppProxyFragmentScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import links.isAuthDeeplink
import ui.navhost.NavHostClickListener

class SessionStateSubscription(
    private val flow: Flow<SessionState>,
    private val activity: NavHostActivity,
    private val savedState: Bundle?,
) {

    suspend fun run() {
        flow.collect(SessionStateCollector(activity, savedState))
    }

    private class SessionStateCollector(
        private val activity: NavHostActivity,
        private val savedState: Bundle?,
    ) : FlowCollector<SessionState> {
        override suspend fun emit(value: SessionState) {
            when (value) {
                SessionState.DROPPED -> {
                    // The action button and its click listener are set only when isExpanded is
                    // true; otherwise the button's visibility is left as it was.
                    if (activity.navHostViewModel.settingsRepository.isExpanded) {
                        activity.binding.actionButton.visibility = View.VISIBLE
                        activity.binding.actionButton.setOnClickListener(NavHostClickListener(activity))
                    }
                    activity.navHostViewModel.start()
                    // Dropped from the tabs (a logout): back to the login stack, whose proxy opens a fresh login.
                    if (activity.conveyFragment.state.currentStackId != 106) {
                        activity.conveyFragment.dispatch(ApplyState(activity.createRootState()))
                    }
                }

                SessionState.STOPPED -> {
                    // job may be null, and the safe call then skips cancellation.
                    activity.navHostViewModel.job?.cancel()

                    // When the activity's restored flag is set, it is finished instead of being
                    // switched to the PIN stack.
                    if (activity.restored) {
                        activity.finish()
                    } else {
                        val currentStackId = activity.conveyFragment.state.currentStackId

                        // 106 is the stack holding the PIN screen
                        if (currentStackId != 106) {
                            val fragment = activity.conveyFragment
                            // Both actions go in one Batch, so the stack is created and then
                            // selected in a single dispatch. PinScreen receives the stack that was
                            // current, for example 3 when stack 3 was showing.
                            fragment.dispatch(
                                Batch(
                                    arrayListOf(
                                        NewStack(
                                            106,
                                            listOf<Screen>(PinScreen(currentStackId))
                                        ),
                                        SelectStack(106)
                                    )
                                )
                            )
                        }
                    }
                }

                SessionState.STARTED -> {
                    val lastScreen = activity.conveyFragment.state.currentStack.chain.lastOrNull()
                    val isAuthScreen = lastScreen is CreatePinScreen || lastScreen is EnterCardScreen ||
                        lastScreen is SmsConfirmationScreen

                    // The reset is skipped only when the top screen is one of the three auth
                    // screens and savedState is non-null, as when the activity is recreated
                    // mid-login. With a null savedState it always runs.
                    if (!isAuthScreen || savedState == null) {
                        // The pending deeplink is read before clearUri so that it can still be
                        // forwarded after the reset.
                        val waiting = activity.navHostViewModel.deeplinkUriStore.uri.value
                        activity.navHostViewModel.deeplinkUriStore.clearUri()
                        activity.binding.actionButton.visibility = View.GONE
                        activity.navHostViewModel.sessionInteractor.socketRepository.socketEventBus.removeAllEvents()
                        activity.navHostViewModel.job?.cancel()

                        activity.conveyFragment.dispatch(ApplyState(activity.createRootState()))
                        // The login flow's entry screen (its alerts, the update offer among them) comes after the
                        // reset, with a link that waited for the login, as the login flow hands it on.
                        val link = waiting?.takeUnless { it.isAuthDeeplink() }
                        activity.conveyFragment.dispatch(Forward(listOf(EnterAppProxyFragmentScreen(link, null, false, null))))
                    }
                }
            }
        }

    }
}
