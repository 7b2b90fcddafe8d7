package inv.feature.tradeoperations.impl.data.moshiadapters

import inv.feature.tradeoperations.api.domain.model.OrderType
import pg.f_2
import pg.m_2

internal object OrderTypeMoshiAdapter {
    /**
     * Null becomes an empty name, which valueOf rejects, so it yields UNKNOWN.
     */
    @f_2
    fun fromJson(from: String?) : OrderType = try {
        OrderType.valueOf(from?.uppercase() ?: "")
    } catch (_: IllegalArgumentException) {
        OrderType.UNKNOWN
    }

    @m_2
    fun toJson(value: OrderType) = value.value
}
