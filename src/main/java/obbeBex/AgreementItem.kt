package obbeBex

/**
 * One agreement of the margin trade detail's account list.
 */
data class AgreementItem(
    val id: AgreementId,
)

/** The agreement's number and its display name, when the server gives one. */
data class AgreementId(val id: String, val name: String?)
