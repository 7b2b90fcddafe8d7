/*
 * One account's numbers, balance and availability flag for a meeting.
 */
package meltenor.meeting.model

import java.math.BigDecimal

data class MeetingAccountEntity(
    val accountNumber: String,
    val agreementNumber: String,
    val balance: BigDecimal,
    val availability: Boolean
)
