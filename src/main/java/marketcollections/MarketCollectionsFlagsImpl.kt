package marketcollections

/** MarketCollectionsFlagsImpl under the name that the first commit's imports give it. */
typealias MarketCollectionsFlagsImpl = app.flags.market.MarketCollectionsFlagsImpl
