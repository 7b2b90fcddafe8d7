/*
 * Starts three coroutines in the receiver scope that share one flag flow; for each new item,
 * transformLatest cancels the previous settings flow and switches to the matching one.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Portfolio data load
 */
internal fun CoroutineScope.loadData(viewModel: PortfolioVelnoTroViewModel) {
    // flag flow of the latest selected portfolio item
    val transformLatest = viewModel.itemsFlow.transformLatest { item ->
        flatMapLatestTransform(item, viewModel)
    }

    // Each job collects the cold flow on its own, so settings are subscribed once per job.
    launch { loadingFlagJob(transformLatest, viewModel) }
    launch { stateLoadJob(transformLatest, viewModel) }
    launch { pairStateJob(transformLatest, viewModel) }
}
