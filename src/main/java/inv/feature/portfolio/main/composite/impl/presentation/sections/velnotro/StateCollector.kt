/*
 * Writes each received SectionState into the view model's state flow, discarding whatever was
 * there.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import analytics.meta.SectionState

internal class StateCollector(private val viewModel: PortfolioVelnoTroViewModel) : FlowCollector<SectionState> {
    override suspend fun emit(data: SectionState) {
        // The previous state is ignored, so the last writer among the jobs wins.
        viewModel.stateFlow.update { data }
    }
}
