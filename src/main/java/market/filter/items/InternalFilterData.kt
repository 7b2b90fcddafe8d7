/*
 * Holds a possibly absent filter state, whether it changed, and the result of loading instrument
 * view states.
 */
package market.filter.items

import filter.FilterState
import instrument.viewstate.CompositeInstrumentViewState
import inv.util.result.InvestorResult

data class InternalFilterData(
    val filter: FilterState?,
    val filterChanged: Boolean,
    val itemsResult: InvestorResult<List<CompositeInstrumentViewState>>,
)
