/*
 * Balance header states for agreements plus a flag for available currency.
 */
package app.agreement.vo

data class PortfolioHeadersVO(
    val agreementHeaders: List<BalanceState>,
    val hasAvailableCurrency: Boolean,
)
