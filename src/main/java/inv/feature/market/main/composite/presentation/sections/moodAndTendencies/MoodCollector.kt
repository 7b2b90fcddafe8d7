/*
 * Stores each mood update as a new MoodDynamicData built from its state, then republishes the
 * combined snapshot with the current tendency, indexes and trading status.
 */
package inv.feature.market.main.composite.presentation.sections.moodAndTendencies

import app.market.mood.MoodAndTendencyDynamicData
import inv.feature.market.main.composite.domain.model.dynamic.MoodDynamicData
import kotlinx.coroutines.flow.FlowCollector

class MoodCollector(private val model: MoodAndTendenciesViewModel) : FlowCollector<MoodDynamicData> {
    override suspend fun emit(new: MoodDynamicData) {
        val moodData = MoodDynamicData(new.state)
        model.moodData = moodData
        // The snapshot is emitted before the error check, so a state of 0 still reaches
        // subscribers.
        model.getDynamicDataFlow().emit(
            MoodAndTendencyDynamicData(
                moodData,
                model.tendencyData,
                model.indexes,
                model.tradingStatus
            )
        )
        // The error event is sent only for an update whose state is 0, and only once.
        if (new.state == 0) {
            if (!model.moodReported) {
                model.marketAnalytics.trackMoodError()
                model.moodReported = true
            }
        }
    }
}
