package repository

/** OrderBookRepository under the name that the first commit's imports give it. */
typealias OrderBookRepository = feature.orderbook.data.OrderBookRepository
