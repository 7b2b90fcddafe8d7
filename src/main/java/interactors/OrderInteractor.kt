package interactors

/** OrderInteractor2 under the name that the first commit's imports give it. */
typealias OrderInteractor = tradedomain.OrderInteractor2
