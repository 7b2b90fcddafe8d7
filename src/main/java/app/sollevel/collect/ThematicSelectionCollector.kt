/*
 * Rebuilds the thematic selection's item list from each emitted set of dynamic data. Each analytic
 * instrument is matched to data by ticker and class code, given its market data through
 * withMarketData when present, and turned into a stock or bond item by the view model. The list
 * keeps the analytic instruments' order and replaces marketData's value once all are processed.
 */
package app.sollevel.collect

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelDynamicData
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelInstrument
import inv.feature.infoservice.sollevel.impl.presentation.viewmodel.ThematicSelectionViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.selection.disclaimer.SelectionInstrument as BaseViewStateData

internal class ThematicSelectionCollector<T>(
    private val viewModel: ThematicSelectionViewModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value must be a Set of SolleVelDynamicData, or this cast throws.
        val dynamicDataSet = value as Set<SolleVelDynamicData>
        val instruments = mutableListOf<BaseViewStateData>()
        viewModel.analyticInstruments.forEach { instrument ->
            val dynamicData = dynamicDataSet.find {
                it.ticker == instrument.ticker && it.classCode == instrument.classCode
            }

            // The first content type whose matches accepts the instrument's type decides the item;
            // instruments with no match, or whose create call returns null, are left out.
            SolleVelContentType.values().find { contentType ->
                contentType.matches(instrument.type)
            }?.let { matchContentType ->
                when (matchContentType) {
                    SolleVelContentType.STOCKS -> {
                        viewModel.createStockItem(
                            (dynamicData?.marketData?.let { instrument.withMarketData(it) } ?: instrument)
                        )?.let(instruments::add)
                    }

                    SolleVelContentType.BONDS -> {
                        viewModel.createBondItem(
                            (dynamicData?.marketData?.let { instrument.withMarketData(it) } ?: instrument)
                        )?.let(instruments::add)
                    }
                }
            }
        }
        viewModel.marketData.value = instruments
    }
}
