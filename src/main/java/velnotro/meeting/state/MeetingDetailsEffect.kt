package velnotro.meeting.state

import app.clicks2.ResourceText
import inv.convey.screen.FragmentScreen

/** What the meeting details screen does once: open the next step, or show a message. */
sealed class MeetingDetailsEffect {
    /** Opens the next step of voting (account selection or the vote itself). */
    data class ShowNextScreen(val screenParameter: FragmentScreen) : MeetingDetailsEffect()

    /** Shows [message] in a snackbar. */
    data class ShowSnackbar(val message: ResourceText) : MeetingDetailsEffect()
}
