package inv.feature.tradeoperations.impl.data.moshiadapters

import inv.feature.tradeoperations.impl.data.api.dto.screens.OrderStatusScreenDto
import pg.f_2
import pg.m_2

internal object OrderStatusMoshiAdapter {
    /**
     * Parses the constant name, uppercased, yet serialises the value property; names outside the
     * enum map to UNKNOWN.
     */
    @f_2
    fun fromJson(string: String) : OrderStatusScreenDto.OrderStatus = try {
        OrderStatusScreenDto.OrderStatus.valueOf(string.uppercase())
    } catch (_: IllegalArgumentException) {
        OrderStatusScreenDto.OrderStatus.UNKNOWN
    }

    @m_2
    fun toJson(value: OrderStatusScreenDto.OrderStatus) = value.value
}
