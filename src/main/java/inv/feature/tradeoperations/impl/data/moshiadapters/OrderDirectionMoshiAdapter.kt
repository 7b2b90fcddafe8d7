/*
 * Reads a direction by uppercasing the string and matching enum constant names, falling back to
 * UNKNOWN when none matches; writing emits the lowercased value property, not the name.
 */
package inv.feature.tradeoperations.impl.data.moshiadapters

import inv.feature.tradeoperations.api.domain.model.OrderDirection
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object OrderDirectionMoshiAdapter {
    @FromJson
    fun fromJson(string: String) : OrderDirection = try {
        OrderDirection.valueOf(string.uppercase())
    } catch (_: IllegalArgumentException) {
        OrderDirection.UNKNOWN
    }

    @ToJson
    fun toJson(value: OrderDirection) = value.value.lowercase()
}
