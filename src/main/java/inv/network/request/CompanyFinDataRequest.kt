/*
 * Wraps one Earnings value under earnings, defaulting to a new instance.
 */
package inv.network.request

data class CompanyFinDataRequest(
    val earnings: Earnings = Earnings()
)
