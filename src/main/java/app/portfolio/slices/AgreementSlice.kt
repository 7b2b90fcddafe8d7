/*
 * Groups one agreement's combined asset slice, balance and per-account slices, re-keyed by market
 * type.
 */
package app.portfolio.slices

data class AgreementSlice(
    val slice: AssetSlice,
    val balance: app.money2.Money?,
    val accountSlices: Map<account.Account, AssetSlice>,
) {
    /**
     * mapKeys keeps only the last slice when two accounts share a market type.
     */
    val sliceByAccount = accountSlices.mapKeys { it.key.marketType }

    /**
     * Reads from the combined slice, not any per-account one.
     */
    fun getCurrencyInfo(currency: java.util.Currency): CurrencyInfo? {
        return slice.getCurrencyInfo(currency)
    }
}
