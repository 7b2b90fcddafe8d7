package module

/** MarketModule under the name that the first commit's imports give it. */
typealias MarketModule = market.MarketModule
