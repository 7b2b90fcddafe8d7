package app.market.bond

data class MarketDepthData(
    val instrumentId: String? = null,
    val classcode: String? = null,
    val ticker: String? = null,
    val showToolbar: Boolean = false,
    val tradeItem: String? = null,
    val transactionType: String? = null,
    val lastDealPrice: String? = null,
    val lotsCount: Long = 0,
)
