/*
 * Immutable pair of a filtering type and its string value, exposed to Java as plain fields.
 */
package market

import ru.melrano.sberinvestor.market.models.domain.FilteringType

data class FilteringItemState(
    @JvmField val filteringType: FilteringType,
    @JvmField
    val value: String
)
