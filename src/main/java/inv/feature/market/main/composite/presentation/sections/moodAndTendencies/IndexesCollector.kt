/*
 * Merges index and futures batches into the view model's shared indexes list. After every batch it
 * republishes the combined mood, tendency, index and trading snapshot.
 */
package inv.feature.market.main.composite.presentation.sections.moodAndTendencies

import app.market.mood.MoodAndTendencyDynamicData
import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencyMarketData
import kotlinx.coroutines.flow.FlowCollector

class IndexesCollector(private val model: MoodAndTendenciesViewModel) :
    FlowCollector<List<IndexFuturesCurrencyMarketData>> {
    override suspend fun emit(new: List<IndexFuturesCurrencyMarketData>) {
        // An empty list takes the whole batch as is, so an empty first batch leaves it empty and
        // the next batch is again treated as the first.
        if (model.indexes.isEmpty()) {
            model.indexes.addAll(new)
        } else {
            // Later batches only replace stored entries that have the same ticker. For example,
            // stored [A, B] and new [B', C] give [A, B'], and C is dropped. Setting by index keeps
            // the list size fixed while it is iterated.
            new.forEach { futuresNew ->
                model.indexes.forEachIndexed { index, futuresOld ->
                    if (futuresOld.ticker == futuresNew.ticker) {
                        model.indexes[index] = futuresNew
                    }
                }
            }
        }
        model.getDynamicDataFlow().emit(
            MoodAndTendencyDynamicData(
                model.moodData,
                model.tendencyData,
                model.indexes,
                model.tradingStatus
            )
        )
        // The error event is sent only for an empty batch, and only once.
        if (new.isEmpty()) {
            if (!model.indexesReported) {
                model.marketAnalytics.trackIdxsAndFuturesError()
                model.indexesReported = true
            }
        }
    }
}
