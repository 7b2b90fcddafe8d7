/*
 * Describes what to open: by id, by ticker plus classcode, or nothing at all.
 */
package app.market.bond

sealed class OpenAction {
    data class OpenById(val id: String, val byDeeplink: Boolean) : OpenAction()
    data class OpenByTickerClasscode(val ticker: String, val classcode: String, val byDeeplink: Boolean) : OpenAction()
    object NoAction : OpenAction()
}
