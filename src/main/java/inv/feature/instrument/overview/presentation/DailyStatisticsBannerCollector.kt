/*
 * Converts every daily statistics update into banner state through the view model's mapper and
 * emits it, wrapped in a LoadResult, to the banner flow.
 */
package inv.feature.instrument.overview.presentation

import app.result2.LoadResult
import app.instrument4.InstrumentStatisticsData
import kotlinx.coroutines.flow.FlowCollector

class DailyStatisticsBannerCollector(
    private val viewModel: InstrumentDetailOverviewViewModel,
) : FlowCollector<InstrumentStatisticsData> {

    override suspend fun emit(value: InstrumentStatisticsData) {
        viewModel.stateMapper.convert(value).let { bannerState ->
            viewModel.bannerFlow.emit(LoadResult(bannerState))
        }
    }
}
