package inv.feature.melmero.impl.domain.models

/** PriceChangeDirection under the name that the first commit's imports give it. */
typealias PriceChangeDirection = inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection
