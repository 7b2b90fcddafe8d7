/*
 * Keeps analytics state for a portfolio: the last portfolio passed to setState, a flag derived
 * from it, and an account info value. setAccountId does nothing until setState has stored a
 * portfolio, so the info stays as it was before that.
 */
package app.portfolio.analytics2

import app.agreement.Portfolio
import app.portfolio.analytics.AgreementAnalytics as AgreementAnalyticsSource
import app.portfolio4.PortfolioAnalyticsInfo
import inv.feature.portfolio.analytics.api.model.AgreementAnalyticsInfo
import inv.network.entity.agreement.Agreement.AgreementType
import java.math.BigDecimal

class AgreementAnalytics : AgreementAnalyticsSource {
    var analyticsInfo: AgreementAnalyticsInfo? = null
    var state: PortfolioAnalyticsInfo? = null
        private set
    private var agreements: Portfolio? = null

    override fun getInfo(): AgreementAnalyticsInfo? = analyticsInfo

    override fun setInfo(info: AgreementAnalyticsInfo) {
        analyticsInfo = info
    }

    override fun getAnalytics(): PortfolioAnalyticsInfo? = state

    /**
     * Each lookup picks the agreement whose number matches; first throws NoSuchElementException
     * when no agreement matches, including a null number when no agreement has a null number.
     */
    override fun setAccountId(number: String?) {
        val agreements = agreements
        if (agreements != null) {
            analyticsInfo = AgreementAnalyticsInfo.AccountInfo(
                type = when (agreements.agreements.first { it.number == number }.agreementType) {
                    AgreementType.BROKERAGE -> AgreementAnalyticsInfo.Type.BROKERAGE
                    AgreementType.IIS -> AgreementAnalyticsInfo.Type.IIS
                    else -> AgreementAnalyticsInfo.Type.UNKNOWN
                },
                status = when {
                    // A zero balance gives EMPTY, and compareTo also counts 0.00 as zero, which
                    // equals would not. A positive balance with no stocks, bonds or funds gives
                    // EMPTY_MONEY. Anything else, such as a negative balance or a balance with
                    // holdings, gives FULL.
                    agreements.agreements.first { it.number == number }.balance.value.compareTo(BigDecimal.ZERO) == 0 -> AgreementAnalyticsInfo.AccStatus.EMPTY
                    agreements.agreements.first { it.number == number }.balance.value > BigDecimal.ZERO
                            && agreements.agreements.first { it.number == number }.stocks.isEmpty()
                            && agreements.agreements.first { it.number == number }.bonds.isEmpty()
                            && agreements.agreements.first { it.number == number }.funds.isEmpty() -> AgreementAnalyticsInfo.AccStatus.EMPTY_MONEY
                    else -> AgreementAnalyticsInfo.AccStatus.FULL
                }
            )
        }
    }

    /**
     * The flag given to PortfolioAnalyticsInfo is true when no agreement is brokerage, and also
     * when the list is empty.
     */
    override fun setState(portfolio: Portfolio) {
        agreements = portfolio
        state = PortfolioAnalyticsInfo(
            portfolio.agreements.none { it.agreementType == AgreementType.BROKERAGE }
        )
    }
}
