/*
 * Wraps an agreement together with its slice and exposes the agreement's id and availability. It
 * builds one AccountPositions per account slice once, at construction.
 */
package portfolio.positions

import app.portfolio.slices.AgreementSlice
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.util.instruments.MarketType

internal data class AgreementPositions(
    val agreement: Agreement,
    val agreementSlice: AgreementSlice,
) : PositionGroup(agreementSlice.slice) {

    val agreementId: String = agreement.id

    val isAvailable: Boolean = agreement.isAvailable

    val accountPositions: List<AccountPositions> = agreementSlice.accountSlices.map { (account, accountSlice) ->
        AccountPositions(
            account = account,
            accountSlice = accountSlice,
        )
    }

    /**
     * Returns the first account whose market type matches, or null if none does.
     */
    fun findAccount(marketType: MarketType): AccountPositions? =
        accountPositions.find { position -> position.account.marketType == marketType }
}
