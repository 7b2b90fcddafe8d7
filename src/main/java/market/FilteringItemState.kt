package market

import ru.melrano.sberinvestor.market.models.domain.FilteringType

/**
 * Pairs a filtering type with its selected value, held as text.
 */
data class FilteringItemState(
    val type: FilteringType,
    val value: String
)
