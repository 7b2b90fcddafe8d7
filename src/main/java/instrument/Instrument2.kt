package instrument

import app.money2.Money
import inv.feature.portfolio.core.api.domain.model.AssetType
import inv.feature.portfolio.core.api.domain.model.payout.PayoutType
import inv.util.instruments.MarketType
import java.time.LocalDateTime
import java.util.Currency

/**
 * An instrument of the portfolio as the static-data query gives it: its id, asset type, market,
 * currency, trade and qualification flags, company data and upcoming payouts. The portfolio cache
 * keeps these, and positions are filled with them.
 */
data class Instrument2(
    val id: InstrumentId,
    val type: AssetType,
    val marketType: MarketType,
    val currency: Currency?,
    val isActiveForTrade: Boolean,
    val isQualified: Boolean,
    val companyData: CompanyData,
    val payouts: List<Payout>,
) {
    /** The issuer's data; name is the display name the converter chose for the instrument. */
    data class CompanyData(
        val ruCountryName: String?,
        val logoUrl: String?,
        val logoUrlSmall: String?,
        val url: String?,
        val name: String,
    )

    /** A coupon or dividend; amount and date are null when the query did not give them. */
    data class Payout(
        val type: PayoutType,
        val amount: Money?,
        val date: LocalDateTime?,
    )
}
