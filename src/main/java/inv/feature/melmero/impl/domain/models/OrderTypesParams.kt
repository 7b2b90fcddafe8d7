package inv.feature.melmero.impl.domain.models

/** OrderTypesParams under the name that the first commit's imports give it. */
typealias OrderTypesParams = inv.feature.tradeoperations.impl.domain.models.OrderTypesParams
