/*
 * Supplies the asset filter: observeList offers asset dictionary entries paired with the loaded
 * instruments by currency, while getCurrent and setCurrent read and replace the selected assets in
 * the shared PortfolioStore state.
 */
package ru.melrano.sberinvestor.market.doman.filtering

import androidx.annotation.MainThread
import app.repository.SetResultRepository
import app.portfolio9.PortfolioStore
import inv.network.entity.dictionary.Asset
import inv.util.extension.combineResult
import inv.util.result.InvestorResult
import instruments.InstrumentSource
import inv.network.entity.instrument.Instrument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import share.instrument.data.repository.DictionaryRepository

class AssetsFilterInteractor(private val store: PortfolioStore,
                             private val dictionaryRepository: DictionaryRepository,
                             private val filteringHelper: InstrumentsFilteringHelper,
                             private val instrumentSource: InstrumentSource
) :
	SetResultRepository<Asset> {

	@MainThread
	override fun getCurrent(): Set<Asset> {
		return store.getCurrent().assets
	}

	override fun observeList(): Flow<InvestorResult<List<Asset>>> =
		dictionaryRepository::getAssets.asFlow().combineResult(instrumentSource.instruments) { assets, pair ->
			filteringHelper.filterByKey(assets,pair,
				Instrument::currency,
				Asset::currency)
		}

	@MainThread
	override fun setCurrent(assets: Set<Asset>) {
		// Copying the current state keeps the other filter selections as they are and swaps only
		// the assets.
		store.setCurrent(store.getCurrent().copy(assets = assets))
	}
}
