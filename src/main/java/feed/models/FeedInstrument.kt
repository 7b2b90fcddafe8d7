package feed.models

import java.math.BigDecimal

data class FeedInstrument(
    val isin: String,
    val basicName: String,
    val ticker: String,
    val logoUrlSmall: String?,
    val marketData: MarketData,
    val classCode: String
) {
    data class MarketData(
        val lastPrice: BigDecimal?,
        val currency: String?,
        val closePrice: BigDecimal?,
        val priceChange: BigDecimal?,
        val offer: BigDecimal?
    ) {
        // priceChange is printed without a label and the text has no closing parenthesis
        override fun toString(): String =
            "MarketData(lastPrice=$lastPrice, currency=$currency, closePrice=$closePrice$priceChange, offer=$offer"
    }
}
