package inv.feature.melmero.impl.domain.interactors

/** CreateOrderInteractor under the name that the first commit's imports give it. */
typealias CreateOrderInteractor = inv.feature.tradeoperations.impl.domain.interactors.CreateOrderInteractor
