package inv.feature.market.search.api.domain.model

/**
 * The trading status of an instrument, as its market data names it.
 */
enum class TradingStatus {
    TRADING_AVAILABLE,
}
