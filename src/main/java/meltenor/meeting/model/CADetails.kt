/*
 * Pairs a vote type with the list of meeting details it covers.
 */
package meltenor.meeting.model

import inv.feature.corpactionsmeeting.impl.domain.details.models.VoteType

data class CADetails(val voteType: VoteType, val meetingDetails: List<MeetingDetails>)
