package ipo.response

/** One offering of the market list: its id, name, ticker and logo address. */
data class IpoMarketItem(
    val id: String,
    val name: String,
    val ticker: String,
    val logoUrl: String?,
)
