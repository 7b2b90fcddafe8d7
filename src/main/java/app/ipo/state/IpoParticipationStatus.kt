package app.ipo.state

/** The detail screen's participation status; only SelectAccount carries data, its accountsId. */
sealed class IpoParticipationStatus {
    object NotParticipated : IpoParticipationStatus()
    object ParticipatedWithAccounts : IpoParticipationStatus()
    data class SelectAccount(val accountsId: Int) : IpoParticipationStatus()
    object NoAccounts : IpoParticipationStatus()
    object Identified : IpoParticipationStatus()
}
