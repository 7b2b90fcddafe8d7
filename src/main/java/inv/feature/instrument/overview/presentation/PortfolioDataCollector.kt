/*
 * Pushes each portfolio Result into the view model's state as a LoadResult, wrapping the value on
 * success and the exception in LoadResult.Failure on failure.
 */
package inv.feature.instrument.overview.presentation

import app.instrument.ui.PortfolioAssetData
import app.result2.LoadResult
import kotlinx.coroutines.flow.FlowCollector
import overview.ui.OverviewViewModel

internal class PortfolioDataCollector(
    private val viewModel: OverviewViewModel
) : FlowCollector<Result<PortfolioAssetData>> {

    override suspend fun emit(value: Result<PortfolioAssetData>) {
        if (value.isSuccess) {
            viewModel.mutableState.emit(LoadResult(value.getOrThrow()))
        }
        // A Result is either success or failure, so exactly one emit runs per value.
        val e = value.exceptionOrNull()

        if (e != null) {
            viewModel.mutableState.emit(LoadResult(LoadResult.Failure(e)))
        }
    }
}
