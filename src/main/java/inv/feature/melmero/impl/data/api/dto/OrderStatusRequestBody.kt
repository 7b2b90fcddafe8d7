package inv.feature.melmero.impl.data.api.dto

/** OrderStatusRequestBody under the name that the first commit's imports give it. */
typealias OrderStatusRequestBody = inv.feature.tradeoperations.impl.data.api.dto.OrderStatusRequestBody
