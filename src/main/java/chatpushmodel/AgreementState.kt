package chatpushmodel

/**
 * The chat push settings: whether pushes are sent, whether they carry the short text (null when
 * the server does not say), and whether app info is copied into messages.
 */
data class AgreementState(
    val enabled: Boolean,
    val shortMessage: Boolean?,
    val copyEnabled: Boolean
)
