package inv.feature.tradeoperations.impl.data.moshiadapters

import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
import pg.f_2
import pg.m_2

internal object BondUnitSelectorMoshiAdapter {
    /**
     * Only the input is lowercased, so null or unmatched text gives UNKNOWN.
     */
    @f_2
    fun fromJson(value: String?) =
        BondUnitSelector.values().firstOrNull { it.value == value?.lowercase() }
            ?: BondUnitSelector.UNKNOWN

    @m_2
    fun toJson(value: BondUnitSelector) = value.value
}
