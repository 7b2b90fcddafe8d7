package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only data.status is modelled. status.code is required, while description may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal class IpoTradeCreateOrderResponse(@Json("data") val data: Order) {

    @JsonClass(generateAdapter = true)
    internal data class Order(@Json("status") val status: Status) {

        @JsonClass(generateAdapter = true)
        internal data class Status(
            @Json("code") val code: Int,
            @Json("description") val description: String?
        )
    }
}
