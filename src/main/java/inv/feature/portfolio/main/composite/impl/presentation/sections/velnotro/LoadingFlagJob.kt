/*
 * Clears the section whenever the settings flag emits false.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flag flow completes or this coroutine is cancelled.
 */
internal suspend fun loadingFlagJob(flow: Flow<Boolean>, viewModel: PortfolioVelnoTroViewModel) {
    // skip `true` but keep `false`
    FilteredFlow(flow).collect(LoadingFlagCollector(viewModel))
}
