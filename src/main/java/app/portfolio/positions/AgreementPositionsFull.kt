/*
 * Pairs an agreement with its already assembled AgreementPositions.
 */
package app.portfolio.positions

import inv.network.entity.agreement.Agreement
import share.app.entity.AgreementPositions

data class AgreementPositionsFull(
    val agreement: Agreement,
    val agreementPositions: AgreementPositions
)
