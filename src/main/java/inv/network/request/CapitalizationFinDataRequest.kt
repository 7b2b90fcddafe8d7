/*
 * Wraps one Earnings value under capitalization, defaulting to a new instance.
 */
package inv.network.request

data class CapitalizationFinDataRequest(
    val capitalization: Earnings = Earnings(),
)
