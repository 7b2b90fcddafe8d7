package ipo.model

/**
 * Whether the user can take part in an offering. The mapper fills in Default; the detail
 * interactor then works out the real status from the user's accounts, the qualification flag and
 * the required tests. Only SelectAccount carries data, the first required test's id.
 */
sealed class ParticipationStatus {
    object Default : ParticipationStatus()
    object NotParticipated : ParticipationStatus()
    object ParticipatedWithAccounts : ParticipationStatus()
    data class SelectAccount(val accountsId: Int) : ParticipationStatus()
    object NoAccounts : ParticipationStatus()
    object Identified : ParticipationStatus()
}
