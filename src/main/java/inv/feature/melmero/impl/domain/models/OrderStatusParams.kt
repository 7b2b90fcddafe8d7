package inv.feature.melmero.impl.domain.models

/** OrderStatusParams under the name that the first commit's imports give it. */
typealias OrderStatusParams = inv.feature.tradeoperations.impl.domain.models.OrderStatusParams
