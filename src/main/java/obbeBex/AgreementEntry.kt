/*
 * Carries one agreement's margin status and parameters as a detail event.
 */
package obbeBex

import inv.feature.margintrade.detail.impl.domain.model.MarginStatus

/**
 * The margin detail of one agreement.
 */
data class AgreementEntry(
    val agreementNumber: String,
    val status: MarginStatus,
    val parameters: ObbeBexDetailParametersWithKey,
) : DetailEvent {

    /**
     * Keyed by the agreement number.
     */
    val id: String
        get() = agreementNumber
}
