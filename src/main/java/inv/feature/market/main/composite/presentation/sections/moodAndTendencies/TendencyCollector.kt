/*
 * Copies trend and percent of each tendency update into a new TendencyDynamicData and stores it on
 * the view model. It then republishes the combined snapshot with the current mood, indexes and
 * trading status.
 */
package inv.feature.market.main.composite.presentation.sections.moodAndTendencies

import app.market.mood.MoodAndTendencyDynamicData
import inv.feature.market.main.composite.domain.model.dynamic.TendencyDynamicData
import kotlinx.coroutines.flow.FlowCollector

class TendencyCollector(private val model: MoodAndTendenciesViewModel) : FlowCollector<TendencyDynamicData> {
    override suspend fun emit(new: TendencyDynamicData) {
        val tendencyData = TendencyDynamicData(
            new.trend,
            new.percent
        )
        model.tendencyData = tendencyData
        // The emit comes before the error check, so an update with trend 0 still reaches
        // subscribers before the event is tracked.
        model.getDynamicDataFlow().emit(
            MoodAndTendencyDynamicData(
                model.moodData,
                tendencyData,
                model.indexes,
                model.tradingStatus
            )
        )
        // Only trend is checked here; percent has no effect on whether the error event is sent.
        if (new.trend == 0) {
            if (!model.tendencyReported) {
                model.marketAnalytics.trackTendencyError()
                model.tendencyReported = true
            }
        }
    }
}
