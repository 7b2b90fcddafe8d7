package inv.feature.tradeoperations.impl.data.moshiadapters

import inv.feature.tradeoperations.impl.data.api.dto.sections.status.OrderStatusDetailType
import pg.f_2
import pg.m_2

internal object OrderStatusDetailTypeMoshiAdapter {
    /**
     * Reads by uppercased constant name but writes the value property, so unrecognised names
     * become UNKNOWN.
     */
    @f_2
    fun fromJson(value: String) : OrderStatusDetailType = try {
        OrderStatusDetailType.valueOf(value.uppercase())
    } catch (_: IllegalArgumentException) {
        OrderStatusDetailType.UNKNOWN
    }

    @m_2
    fun toJson(type: OrderStatusDetailType) = type.value
}
