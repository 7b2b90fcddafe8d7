package inv.network.apollo.type

/**
 * Pairs a ticker with its classcode; both are required non-null strings, compared by value.
 */
data class TickerClasscode (
    val ticker: String,
    val classcode: String
)
