package zb0

/** IpoTradeOrderInteractor under the name that the first commit's imports give it. */
typealias IpoTradeOrderInteractor = tradedomain.IpoTradeOrderInteractor
