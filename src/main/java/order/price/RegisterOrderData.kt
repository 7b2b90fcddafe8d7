package order.price

import inv.feature.melmero.impl.data.api.dto.OrderRequestBody
import inv.library.composite.model.CompositeResponse

/**
 *  Ответ [CompositeResponse] вместе с телом заявки [OrderRequestBody].
 * */
data class RegisterOrderData(
    val response: CompositeResponse,
    val orderRequestBody: OrderRequestBody
)
