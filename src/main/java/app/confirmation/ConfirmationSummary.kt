/*
 * Bundles meeting details with voting answers keyed by Int, and compares, hashes and prints them
 * by both fields.
 */
package app.confirmation

import meltenor.meeting.model.MelteNorMeetingDetails
import voting2.VotingAnswerModel

class ConfirmationSummary(
    val meetingDetails: MelteNorMeetingDetails,
    val answerMap: Map<Int, VotingAnswerModel?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmationSummary) return false

        if (meetingDetails != other.meetingDetails) return false
        // Map equality compares keys and values entry by entry, so an entry holding a null answer
        // differs from a key that is absent.
        if (answerMap != other.answerMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = meetingDetails.hashCode()
        result = 31 * result + answerMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConfirmationSummary(meetingDetails=$meetingDetails, answerMap=$answerMap)"
    }
}
