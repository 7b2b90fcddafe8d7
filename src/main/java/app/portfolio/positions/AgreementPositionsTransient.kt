/*
 * Groups an agreement with the per-account position records belonging to it.
 */
package app.portfolio.positions

import inv.network.entity.agreement.Agreement

data class AgreementPositionsTransient(
    val agreement: Agreement,
    val transientAccountPositions: List<AccountPositionsTransient>
)
