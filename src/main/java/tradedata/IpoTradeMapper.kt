package tradedata

/** IpoTradeMapper under the name that the first commit's imports give it. */
typealias IpoTradeMapper = ipomappers.IpoTradeMapper
