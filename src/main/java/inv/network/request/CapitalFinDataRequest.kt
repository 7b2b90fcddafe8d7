/*
 * Wraps one Earnings value under capital, defaulting to a new instance.
 */
package inv.network.request

data class CapitalFinDataRequest(
    val capital: Earnings = Earnings(),
)
