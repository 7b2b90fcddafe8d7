/*
 * Logs each chart scroll value as an analytics save event tagged with a direction.
 */
package inv.feature.instrument.overview.presentation

import kotlinx.coroutines.flow.FlowCollector

class ChartScrollEventCollector(
    private val fragment: InstrumentDetailOverviewFragment,
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        // toInt truncates toward zero, so -0.7 becomes 0 and is logged as "right".
        val direction = value.toInt()
        fragment.forecastAnalytics.logSave(
            fragment.analyticsParams,
            if (direction < 0) "left" else "right",
        )
    }
}
