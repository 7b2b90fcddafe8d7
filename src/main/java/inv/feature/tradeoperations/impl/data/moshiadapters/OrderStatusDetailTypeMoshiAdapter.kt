/*
 * Reads a detail type by uppercasing the string and matching OrderStatusDetailType constant names,
 * returning UNKNOWN when valueOf rejects it; writing emits the constant's value property unchanged
 * rather than its name.
 */
package inv.feature.tradeoperations.impl.data.moshiadapters

import inv.feature.tradeoperations.impl.data.api.dto.sections.status.OrderStatusDetailType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object OrderStatusDetailTypeMoshiAdapter {
    @FromJson
    fun fromJson(value: String) : OrderStatusDetailType = try {
        OrderStatusDetailType.valueOf(value.uppercase())
    } catch (_: IllegalArgumentException) {
        OrderStatusDetailType.UNKNOWN
    }

    @ToJson
    fun toJson(type: OrderStatusDetailType) = type.value
}
