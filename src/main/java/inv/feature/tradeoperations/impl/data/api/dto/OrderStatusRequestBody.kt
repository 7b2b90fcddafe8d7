package inv.feature.tradeoperations.impl.data.api.dto

import pg.g_2
import pg.h_2

/**
 * All three are required. order_owner_id and trading_account_id use the same JSON names as Order's
 * accountId and agreementNumber.
 */
@h_2(generateAdapter = true)
data class OrderStatusRequestBody(

    @g_2(name = "order_id")
    val orderId: Int,

    @g_2(name = "order_owner_id")
    val orderOwnerId: String,

    @g_2(name = "trading_account_id")
    val tradingAccountId: String,
)
