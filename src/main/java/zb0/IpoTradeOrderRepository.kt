package zb0

/** IpoTradeOrderRepository under the name that the first commit's imports give it. */
typealias IpoTradeOrderRepository = tradedomain.IpoTradeOrderRepository
