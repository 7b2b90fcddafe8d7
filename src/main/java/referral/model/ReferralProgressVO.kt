/*
 * Holds the referral progress screen text, share message and progress items; descriptionText is
 * optional.
 */
package referral.model

data class ReferralProgressVO(
    val title: String,
    val descriptionTitle: String,
    val descriptionValue: String,
    val descriptionText: String?,
    val shareMessage: String,
    val progressItems: List<ReferralProgressItemVO>
)
