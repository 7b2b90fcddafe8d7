/*
 * Opens a trading time dialog for each successful result, passing its String value under the
 * "timeString" key. Other results are ignored.
 */
package inv.feature.instrument.overview.presentation

import android.os.Bundle
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult

/**
 * FlowCollector for trading schedule state.
 */
internal class TradingScheduleCollector(
    private val fragment: InstrumentDetailOverviewFragment,
) : FlowCollector<LoadResult<*>> {

    override suspend fun emit(value: LoadResult<*>) {
        if (value.isSuccess) {
            InstrumentDetailOverviewTradingTimeDialog()
                .apply {
                    val arguments = Bundle()
                    arguments.putString("timeString", value.value as String)
                    this.arguments = arguments
                }
                .show(fragment.parentFragmentManager, "TRADE_TIME")
        }
    }
}
