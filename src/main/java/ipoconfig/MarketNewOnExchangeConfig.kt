package ipoconfig

/** MarketNewOnExchangeConfig under the name that the first commit's imports give it. */
typealias MarketNewOnExchangeConfig = config.MarketNewOnExchangeConfig
