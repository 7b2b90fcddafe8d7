/*
 * Sets the section state to SectionState.EMPTY on every value it receives and ignores the value
 * itself; behind FilteredFlow, this runs only when false arrives.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import analytics.meta.SectionState

/**
 * Resets the section to the empty state
 */
internal class LoadingFlagCollector(private val viewModel: PortfolioVelnoTroViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(enabled: Boolean) {
        viewModel.stateFlow.update { SectionState.EMPTY }
    }
}
