/*
 * Sealed one-off effects: a snackbar text, navigation to a fragment screen, or a fragment result
 * map sent under a key.
 */
package app.velnotro.meeting2

import app.clicks2.ResourceText
import inv.convey.screen.FragmentScreen

sealed class MeetingEffect {

    data class ShowSnackbar(val text: ResourceText) : MeetingEffect()

    data class NextScreen(val screen: FragmentScreen) : MeetingEffect()

    data class SetFragmentListenerResult(
        val key: String = "is_confirmation_success",
        val map: Map<String, Any?>
    ) : MeetingEffect()
}
