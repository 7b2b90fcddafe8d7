/*
 * Pairs the flag with the selected item and hands each new pair to PairStateCollector.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun pairStateJob(
    flow: Flow<Boolean>,
    viewModel: PortfolioVelnoTroViewModel
) {
    val itemsFlow = viewModel.itemsFlow
    // combine emits only after both flows have emitted once; distinctUntilChanged then drops a
    // pair equal to the previous one.
    val pairFlow = combine(flow, itemsFlow) { a, b -> combineEnabledWithItem(a, b) }
        .distinctUntilChanged()

    pairFlow.collect(PairStateCollector(viewModel))
}
