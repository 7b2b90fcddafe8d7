package interactor

/** OrderBookInteractor under the name that the first commit's imports give it. */
typealias OrderBookInteractor = orderbookdomain.OrderBookInteractor
