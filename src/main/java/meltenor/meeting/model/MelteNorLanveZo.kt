/*
 * Records one order placed for a meeting: its status, dates, id, money amounts, action type,
 * agreement number and voting details. MelteNorMeetingDetails links orders to accounts only
 * through agreementNumber.
 */
package meltenor.meeting.model

import app.money2.Money2
import inv.feature.corpactions.api.domain.models.common.CorpActionType
import inv.feature.corpactionsmeeting.impl.domain.details.models.MeetingOperationStatus
import java.time.LocalDateTime

data class MelteNorLanveZo(
    val orderStatus: MeetingOperationStatus,
    val orderDate: LocalDateTime?,
    val orderId: Int,
    val cancellationCommission: Money2,
    val participation: Money2,
    val orderType: CorpActionType,
    val agreementNumber: String,
    val caVotingDetails: List<CAVotingDetails>,
    val timeHappened: LocalDateTime?
)
