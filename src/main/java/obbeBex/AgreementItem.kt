package obbeBex

import inv.feature.margintrade.detail.impl.domain.model.MarginStatus

/**
 * One agreement of the margin trade detail's account list; the margin values and status are there
 * once the agreement's detail has arrived.
 */
data class AgreementItem(
    val id: AgreementId,
    val limNonMargin: ObbeBexDetailParameterWithText? = null,
    val requirement: ObbeBexDetailParameterWithText? = null,
    val currency: String? = null,
    val status: MarginStatus? = null,
)

/** The agreement's number and its display name, when the server gives one. */
data class AgreementId(val id: String, val name: String?)
