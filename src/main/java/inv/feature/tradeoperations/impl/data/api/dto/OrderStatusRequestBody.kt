/*
 * Identifies one order by its numeric id, owner id and trading account id. All three are required
 * and serialised under snake_case keys.
 */
package inv.feature.tradeoperations.impl.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStatusRequestBody(

    @Json(name = "order_id")
    val orderId: Int,

    @Json(name = "order_owner_id")
    val orderOwnerId: String,

    @Json(name = "trading_account_id")
    val tradingAccountId: String,
)
