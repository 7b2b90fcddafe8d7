/*
 * Groups a list of agreement summaries with the hasAvailableCurrency flag.
 */
package app.agreement

data class Portfolio(
    val agreements: List<AgreementInfo>,
    val hasAvailableCurrency: Boolean
)
