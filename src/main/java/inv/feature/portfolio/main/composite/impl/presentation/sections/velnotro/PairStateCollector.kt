/*
 * Handles each (flag, item) pair: on true it resets the state to the view model's info banner and
 * then publishes the item to actions; on false it clears actions, so no item stays selected while
 * the section is off.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import inv.feature.portfolio.main.composite.common.PortfolioItem

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PairStateCollector(
    private val viewModel: PortfolioVelnoTroViewModel
) : FlowCollector<Pair<Boolean, PortfolioItem>> {

    override suspend fun emit(data: Pair<Boolean, PortfolioItem>) {
        val open = data.first
        val item = data.second

        if (open) {
            // set the initial state, then select the item
            viewModel.stateFlow.update { viewModel.buildInfoBanner() }
            viewModel.actions.publish(item)
        } else {
            viewModel.actions.clear()
        }
    }
}
