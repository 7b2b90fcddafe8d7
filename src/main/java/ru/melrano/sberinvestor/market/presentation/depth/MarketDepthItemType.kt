package ru.melrano.sberinvestor.market.presentation.depth

/** Side of an order book row: bids are BUY, offers SELL. */
enum class MarketDepthItemType {
    BUY,
    SELL
}
