package tradingtime

/** ScopedServicesModule under the name that the first commit's imports give it. */
typealias TradingTimeFeatureApi = koinmodules.ScopedServicesModule
