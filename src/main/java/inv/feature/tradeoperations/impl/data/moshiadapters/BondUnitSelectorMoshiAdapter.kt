/*
 * Maps a string to BondUnitSelector by lowercasing it and comparing with each constant's value,
 * returning UNKNOWN for null or unmatched input; writing emits value unchanged.
 */
package inv.feature.tradeoperations.impl.data.moshiadapters

import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object BondUnitSelectorMoshiAdapter {
    @FromJson
    fun fromJson(value: String?) =
        BondUnitSelector.values().firstOrNull { it.value == value?.lowercase() }
            ?: BondUnitSelector.UNKNOWN

    @ToJson
    fun toJson(value: BondUnitSelector) = value.value
}
