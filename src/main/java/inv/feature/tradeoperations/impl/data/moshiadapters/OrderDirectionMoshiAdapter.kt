package inv.feature.tradeoperations.impl.data.moshiadapters

import inv.feature.tradeoperations.api.domain.model.OrderDirection
import pg.f_2
import pg.m_2

internal object OrderDirectionMoshiAdapter {
    /**
     * Matches by constant name after uppercasing, so unknown names become UNKNOWN; toJson writes
     * lowercased value instead.
     */
    @f_2
    fun fromJson(string: String) : OrderDirection = try {
        OrderDirection.valueOf(string.uppercase())
    } catch (_: IllegalArgumentException) {
        OrderDirection.UNKNOWN
    }

    @m_2
    fun toJson(value: OrderDirection) = value.value.lowercase()
}
