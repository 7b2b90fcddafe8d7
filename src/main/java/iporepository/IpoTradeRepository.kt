package iporepository

/** IpoTradeRepository under the name that the first commit's imports give it. */
typealias IpoTradeRepository = tradedomain.IpoTradeRepository
