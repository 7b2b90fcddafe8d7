package ru.melrano.sberinvestor.market.presentation

/**
 * Kind of market list an instrument is traded from; its name travels as the trade item string.
 */
enum class TradeItem {
    STOCK,
    BOND,
    FUND,
    CURRENCY,
    INVEST_IDEA,
}
