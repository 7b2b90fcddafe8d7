/*
 * Reacts to a root navigation state by reading its current stack id. On stack 106 the activity
 * finishes at once. On any other stack it does not close; it shows an alert in the activity's
 * dialog host instead, with a title and message taken from string resources.
 */
package ru.melrano.sberinvestor

import inv.coreui.alert.showAlert
import inv.convey.state.RootNavState
import ru.melrano.investor.R
import androidx.activity.s_2

internal class NavHostActivityCreateReducers21(
    private val receiver: NavHostActivity,
) : Function1<RootNavState, Unit> {
    override fun invoke(rootState: RootNavState) {
        with(receiver) {
            val lastStackId = rootState.currentStackId
            // 106 is the login stack; leaving it closes the app without confirmation
            if (lastStackId == 106) {
                finish()
            } else {
                val title = getString(R.string.alert_title_empty)
                val message = getString(R.string.application_close_message)
                // Of the callbacks passed, NavHostActivityShowExitConfirmation1 marks the activity
                // restored and pauses the session, and NavHostActivityShowExitConfirmation2 does
                // nothing.
                showAlert(
                    dialogHost,
                    this,
                    title,
                    message,
                    null,
                    NavHostActivityShowExitConfirmation1(this),
                    null,
                    NavHostActivityShowExitConfirmation2,
                    null,
                    null,
                    false,
                )
            }
        }
    }
}
