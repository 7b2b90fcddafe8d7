package inv.feature.ipo.trade.impl.data.models.response

import serialization.JsonClass
import serialization.JsonName

/**
 * Only data.status is modelled. status.code is required, while description may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal class IpoTradeCreateOrderResponse(@JsonName("data") val data: Order) {

    @JsonClass(generateAdapter = true)
    internal data class Order(@JsonName("status") val status: Status) {

        @JsonClass(generateAdapter = true)
        internal data class Status(
            @JsonName("code") val code: Int,
            @JsonName("description") val description: String?
        )
    }
}
