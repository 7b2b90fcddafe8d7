/*
 * Models the reply to an order creation: a data object holding an order whose status carries a
 * numeric code and a description.
 */
package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class IpoTradeCreateOrderResponse(@Json(name = "data") val data: Order) {

    @JsonClass(generateAdapter = true)
    data class Order(@Json(name = "status") val status: Status) {

        /**
         * Only description may be null.
         */
        @JsonClass(generateAdapter = true)
        data class Status(
            @Json(name = "code") val code: Int,
            @Json(name = "description") val description: String?
        )
    }
}
