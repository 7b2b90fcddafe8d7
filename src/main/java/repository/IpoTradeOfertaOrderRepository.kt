package repository

/** IpoTradeOfertaOrderRepository under the name that the first commit's imports give it. */
typealias IpoTradeOfertaOrderRepository = tradedomain.IpoTradeOfertaOrderRepository
