package referral.model

/**
 * One card of the referral progress list; only the icon may be absent.
 */
data class ReferralProgressItemVO(
    val iconUrl: String?,
    val amount: String,
    val name: String,
    val description: String
)
