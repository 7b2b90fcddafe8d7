package inv.feature.melmero.impl.data.api.dto

/** OrderTypesRequestBody under the name that the first commit's imports give it. */
typealias OrderTypesRequestBody = inv.feature.tradeoperations.impl.data.api.dto.OrderTypesRequestBody
