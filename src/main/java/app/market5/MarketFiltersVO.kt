/*
 * Holds the filter chips and whether any of them is selected.
 */
package app.market5

import app.chips.ChipModel

data class MarketFiltersVO(
    val filterChips: List<ChipModel>,
    val isAnySelected: Boolean
)
