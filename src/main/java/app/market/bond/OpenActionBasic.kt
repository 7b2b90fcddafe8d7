/*
 * Three cases: open by id, open by ticker and classcode, or none; each open case carries a
 * byDeeplink flag.
 */
package app.market.bond

sealed class OpenActionBasic {
    data class OpenById(val id: String, val byDeeplink: Boolean) : OpenActionBasic()
    data class OpenByTickerClasscode(val ticker: String, val classcode: String, val byDeeplink: Boolean) : OpenActionBasic()
    object NoAction : OpenActionBasic()
}
