package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data.VelnoTroSocketResponse

/**
 * The main job of converting the response into a screen state
 */
internal suspend fun stateLoadJob(flow: Flow<Boolean>, viewModel: PortfolioVelnoTroViewModel) {
    // stream of corp actions responses
    val responseFlow = viewModel.actions.events().filterIsInstance<VelnoTroSocketResponse>()

    // stream with the agreement number of the selected item, used in the card deep links
    val agreementFlow = PortfolioItemMapFlow(viewModel.itemsFlow)

    // combine waits until all three flows have emitted once. After that it recomputes the state on
    // any new value from any of them.
    val dataFlow = combine(flow, responseFlow, agreementFlow) {
            enabled, response, agreementNumber ->
        combineVelnoTro(enabled, response, agreementNumber, viewModel)
    }

    dataFlow.collect(StateCollector(viewModel))
}
