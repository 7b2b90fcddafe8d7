/*
 * Links two flows: each successful instrument result starts collecting buy availability for that
 * instrument through OperationListCollector, and failed results are dropped.
 */
package ru.melrano.sberinvestor.market.presentation.history

import app.portfolio.model.InstrumentWithPortfolioData
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector

class PortfolioCollector(private val model: MarketOperationHistoryViewModel) : FlowCollector<InvestorResult<InstrumentWithPortfolioData>> {

	override suspend fun emit(value: InvestorResult<InstrumentWithPortfolioData>) {
		loadPositions(value)
	}

	private suspend fun loadPositions(result: InvestorResult<InstrumentWithPortfolioData>) {
		if (result !is InvestorResult.Success) return
		val instrumentData = result.data
		// collect suspends until the inner flow completes, so later outer emissions wait behind
		// it.
		model.repository.mapBuyAvailability(instrumentData.instrumentComposite,
				true).collect(OperationListCollector(instrumentData, model))
	}
}
