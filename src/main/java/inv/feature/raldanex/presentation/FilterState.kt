/*
 * Bundles the available filters, the checked filters and a callback taking a string, with empty or
 * no-op defaults.
 */
package inv.feature.raldanex.presentation

import app.raldanex.CheckedFilter
import app.raldanex.RaldaNexFilter

data class FilterState(
    val filters: List<RaldaNexFilter> = emptyList(),
    val checkedFilters: Set<CheckedFilter> = emptySet(),
    val onFilterChecked: (String) -> Unit = {},
)
