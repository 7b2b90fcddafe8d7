/*
 * Exposes position summaries for one instrument: loadPortfolioData collects the repository's
 * instrument-state flow in viewModelScope and passes each emission to PortfolioCollector, which
 * eventually posts into operations.
 */
package ru.melrano.sberinvestor.market.presentation.history

import readiness.ReadyPortfoliosChecker
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.portfolio.model.BuyAvailabilityRepository
import kotlinx.coroutines.launch
import portfolio.view.PortfolioAssetsViewState
import scopes.ViewModelScopes

class MarketOperationHistoryViewModel(
	val repository: BuyAvailabilityRepository,
	val dataProvider: ReadyPortfoliosChecker
) : ViewModel() {

	val operations = MutableLiveData<List<PortfolioAssetsViewState>>()

	fun loadPortfolioData(isin: String?) {
		// A null isin returns before launching, so operations keeps its previous value.
		val isin = isin ?: return
		viewModelScope.launch {
			repository.observeInstrumentState(isin).collect(PortfolioCollector(this@MarketOperationHistoryViewModel))
		}
	}
}
