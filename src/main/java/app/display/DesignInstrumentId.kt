/*
 * Pairs a classcode and a ticker; equality and hashing use both strings.
 */
package app.display

data class DesignInstrumentId(
    val classcode: String,
    val ticker: String
)
