/*
 * Three cases: open by id, by ticker and classcode, or none; each open case carries byDeeplink and
 * isToDividendTab flags, while NoAction carries neither.
 */
package app.market.bond

sealed class OpenActionDividendTab {
    data class OpenById(val id: String, val byDeeplink: Boolean, val isToDividendTab: Boolean) : OpenActionDividendTab()
    data class OpenByTickerClasscode(val ticker: String, val classcode: String, val byDeeplink: Boolean, val isToDividendTab: Boolean) : OpenActionDividendTab()
    object NoAction : OpenActionDividendTab()
}
