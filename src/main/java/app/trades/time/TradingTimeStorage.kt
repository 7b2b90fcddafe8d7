package app.trades.time

/**
 * The trading-time scope's own storage: one instance per scope (TradingTimeFeatureImpl), handed to
 * the trading session interactor, which reads the schedules from the calendar config.
 */
class TradingTimeStorage
