package ru.melrano.sberinvestor.market.view.depth

/** Where the order book was opened from: the market screens, or an order's status. */
enum class FromType {
    DEFAULT,
    TRADE_ORDER,
}
