/*
 * Exit confirmation callback that sets the activity's restored flag, then pauses the view model's
 * session manager.
 */
package ru.melrano.sberinvestor

internal class NavHostActivityShowExitConfirmation1(
    private val activity: NavHostActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.restored = true
        activity.navHostViewModel.sessionManager.pause()
    }
}
