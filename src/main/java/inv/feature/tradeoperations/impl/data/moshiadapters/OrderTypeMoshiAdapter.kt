/*
 * Reads an order type by uppercased constant name; null becomes an empty string, which valueOf
 * rejects, so null and unknown names both yield UNKNOWN.
 */
package inv.feature.tradeoperations.impl.data.moshiadapters

import inv.feature.tradeoperations.api.domain.model.OrderType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object OrderTypeMoshiAdapter {
    @FromJson
    fun fromJson(from: String?) : OrderType = try {
        OrderType.valueOf(from?.uppercase() ?: "")
    } catch (_: IllegalArgumentException) {
        OrderType.UNKNOWN
    }

    @ToJson
    fun toJson(value: OrderType) = value.value
}
