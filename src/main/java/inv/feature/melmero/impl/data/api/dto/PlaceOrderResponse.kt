package inv.feature.melmero.impl.data.api.dto

import pg.g_2
import pg.h_2

/**
 * The JSON key is camelCase "orderId", unlike the snake_case keys of the request body.
 */
@h_2(generateAdapter = true)
data class PlaceOrderResponse(
    @g_2(name = "orderId") val orderId: Int
)
