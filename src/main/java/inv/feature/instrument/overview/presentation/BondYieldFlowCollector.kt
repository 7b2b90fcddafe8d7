/*
 * Binds bond-yield results from the candle view model to the yield text and indicator, hiding the
 * indicator while loading or on failure.
 */
package inv.feature.instrument.overview.presentation

import android.view.View

internal suspend fun InstrumentDetailOverviewFragment.bondYieldFlowCollector() {
    candleViewModel.bondYield.collect { result ->
        if (result.isLoading) {
            binding.bondYieldIndicator.visibility = View.GONE
        }
        result.onSuccess {
            binding.bondYieldValue.text = it.text
            binding.bondYieldValue.contentDescription = it.contentDescription
            // An empty text makes the indicator INVISIBLE, so it keeps its space, unlike the GONE
            // used while loading and on failure.
            binding.bondYieldIndicator.visibility = if(it.text.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        result.onFailure {
            binding.bondYieldIndicator.visibility = View.GONE
        }
    }

}
