package ipo.response

/** The market list as the session sees it: the total count, the items and whether orders exist. */
data class IpoResponse(
    val totalItems: Int,
    val ipoMarketItems: List<IpoMarketItem>,
    val hasOrders: Boolean,
)
