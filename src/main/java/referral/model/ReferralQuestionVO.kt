/*
 * One referral question with an answer that may be absent.
 */
package referral.model

data class ReferralQuestionVO(
    val question: String,
    val answer: String?
)
