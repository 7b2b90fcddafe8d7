package inv.feature.melmero.impl.domain.interactors

/** OrderInteractor under the name that the first commit's imports give it. */
typealias OrderInteractor = inv.feature.tradeoperations.impl.domain.interactors.OrderInteractor
