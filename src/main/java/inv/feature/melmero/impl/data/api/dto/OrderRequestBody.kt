package inv.feature.melmero.impl.data.api.dto

/** OrderRequestBody under the name that the first commit's imports give it. */
typealias OrderRequestBody = inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody
