package services

/** MarketFeatureScope under the name that the first commit's imports give it. */
typealias ServicesModule = marketscope.MarketFeatureScope
