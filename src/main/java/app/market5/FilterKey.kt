/*
 * Keys a filter by a ticker paired with a class code.
 */
package app.market5

sealed class FilterKey {
    data class ByTickerAndClasscode(val ticker: String, val classcode: String) : FilterKey()
}
