package inv.feature.instrument.overview.presentation

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import inv.library.analytics.api.domain.logEventPairs
import tracking.AnalyticsTracker as EventTracker

/**
 * The overview's analytics: the instrument screens' events, and those of the consensus forecast
 * block and of the chart, each of which sends one event, named after the call, with the
 * instrument's ticker, class code, type and ISIN and the call's arguments as parameters.
 */
class ForecastConsensusAnalytics(
    tracker: AnalyticsTracker,
    private val analytics: EventTracker
) : AnalyticsTracker by tracker {

    fun trackForecastShown(params: InstrumentAnalyticsCommonParams, id: String, type: Any, recommendation: String) =
        send("Consensus Forecast Shown", params, "id" to id, "type" to type.toString(), "recommendation" to recommendation)

    fun logItemIndex(params: InstrumentAnalyticsCommonParams, id: String, type: Any, index: Int) =
        send("Consensus Forecast Click", params, "id" to id, "type" to type.toString(), "index" to index.toString())

    fun logShare(instrument: InstrumentAnalyticsCommonParams, screenType: String, periodType: String) =
        send("Chart Shown", instrument, "screenType" to screenType, "periodType" to periodType)

    private fun send(name: String, params: InstrumentAnalyticsCommonParams, vararg pairs: Pair<String, String?>) {
        analytics.logEventPairs(
            name,
            "ticker" to params.instrumentId.ticker,
            "classCode" to params.instrumentId.classCode,
            "instrumentType" to params.instrumentType.name,
            "isin" to params.isin,
            *pairs
        )
    }
}
