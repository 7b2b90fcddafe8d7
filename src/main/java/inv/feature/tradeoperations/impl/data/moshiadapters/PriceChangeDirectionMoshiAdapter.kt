/*
 * Maps a string to PriceChangeDirection by lowercasing it and comparing with each constant's
 * value, so null or unmatched input yields UNKNOWN; writing emits value unchanged.
 */
package inv.feature.tradeoperations.impl.data.moshiadapters

import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object PriceChangeDirectionMoshiAdapter {
    @FromJson
    fun fromJson(value: String?) =
        PriceChangeDirection.values().firstOrNull { it.value == value?.lowercase() }
            ?: PriceChangeDirection.UNKNOWN

    @ToJson
    fun toJson(value: PriceChangeDirection) = value.value
}
