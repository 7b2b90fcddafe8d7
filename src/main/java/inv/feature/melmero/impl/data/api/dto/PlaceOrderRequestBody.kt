package inv.feature.melmero.impl.data.api.dto

/** PlaceOrderRequestBody under the name that the first commit's imports give it. */
typealias PlaceOrderRequestBody = inv.feature.tradeoperations.impl.data.api.dto.PlaceOrderRequestBody
