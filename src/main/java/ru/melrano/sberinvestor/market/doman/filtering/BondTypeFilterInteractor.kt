/*
 * Supplies the bond-type filter: the offered types are derived from the loaded instruments, and
 * the selection is kept in the issuerTypes field of the shared PortfolioStore state.
 */
package ru.melrano.sberinvestor.market.doman.filtering

import androidx.annotation.MainThread
import bonds.toFilterBondType
import app.portfolio9.PortfolioStore
import app.repository.SetResultRepository
import instruments.InstrumentSource
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import ru.melrano.sberinvestor.market.models.domain.FilterBondType

class BondTypeFilterInteractor(private val store: PortfolioStore,
                               private val filteringHelper: InstrumentsFilteringHelper,
                               private val instrumentSource: InstrumentSource) :
	SetResultRepository<FilterBondType> {

	override fun observeList(): Flow<InvestorResult<List<FilterBondType>>> =
		instrumentSource.instruments.mapResult { instruments ->
			listOf(FilterBondType.EURO_BOND,
				FilterBondType.IOS_BOND,
				FilterBondType.BOND).filter { filterBondType ->
				instruments.any {
					it.toFilterBondType() == filterBondType
				}
			}
		}

	@MainThread
	 override fun getCurrent(): Set<FilterBondType> = store.getCurrent().issuerTypes
	
	@MainThread
	 override fun setCurrent(bondTypes: Set<FilterBondType>) {
		// Only issuerTypes is replaced in the copied state, so the other filter selections carry
		// over.
		store.setCurrent(store.getCurrent().copy(issuerTypes = bondTypes))
	}
}
