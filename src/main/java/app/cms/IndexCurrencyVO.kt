/*
 * Quote for one instrument, keyed by ticker and class code; the texts, deeplink and order default
 * to empty or 0.
 */
package app.cms

import java.math.BigDecimal

data class IndexCurrencyVO (

    val name: String = "",
    val subtitle: String = "",
    val description: String = "",
    val ticker: String,
    val classcode: String,
    val price: BigDecimal,
    val priceDiff: BigDecimal,
    val currency: String,
    val deeplink: String = "",
    val order: Int = 0,
)
