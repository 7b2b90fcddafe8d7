package inv.feature.tradeoperations.impl.data.moshiadapters

import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection
import pg.f_2
import pg.m_2

internal object PriceChangeDirectionMoshiAdapter {
    /**
     * Lowercases only the input; null or unmatched values give UNKNOWN.
     */
    @f_2
    fun fromJson(value: String?) =
        PriceChangeDirection.values().firstOrNull { it.value == value?.lowercase() }
            ?: PriceChangeDirection.UNKNOWN

    @m_2
    fun toJson(value: PriceChangeDirection) = value.value
}
