package market

/** MarketViewModel2 under the name that the first commit's imports give it. */
typealias MarketViewModel2 = ve0.MarketViewModel2
