/*
 * Reads an order status by uppercasing the string and matching OrderStatusScreenDto.OrderStatus
 * constant names, so unrecognized statuses become UNKNOWN instead of failing parsing; writing
 * emits the value property unchanged.
 */
package inv.feature.tradeoperations.impl.data.moshiadapters

import inv.feature.melmero.impl.data.api.dto.screens.OrderStatusScreenDto
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object OrderStatusMoshiAdapter {
    @FromJson
    fun fromJson(string: String) : OrderStatusScreenDto.OrderStatus = try {
        OrderStatusScreenDto.OrderStatus.valueOf(string.uppercase())
    } catch (_: IllegalArgumentException) {
        OrderStatusScreenDto.OrderStatus.UNKNOWN
    }

    @ToJson
    fun toJson(value: OrderStatusScreenDto.OrderStatus) = value.value
}
