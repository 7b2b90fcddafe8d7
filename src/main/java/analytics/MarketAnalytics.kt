package analytics

/** MarketAnalytics under the name that the first commit's imports give it. */
typealias MarketAnalytics = marketanalytics.MarketAnalytics
