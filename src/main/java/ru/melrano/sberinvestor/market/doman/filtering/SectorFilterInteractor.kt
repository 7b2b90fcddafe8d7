/*
 * Exposes the sector filter: the sector dictionary and the instrument stream are merged, so only
 * the sectors the helper keeps for the current instruments are offered, sorted by name. Partial
 * data on either side is passed on as a loading result, and an error from either source is passed
 * through. The chosen sectors are kept in the shared PortfolioStore state.
 */
package ru.melrano.sberinvestor.market.doman.filtering

import instruments.InstrumentSource
import inv.network.entity.dictionary.Sector
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import app.portfolio9.PortfolioStore
import app.repository.SetResultRepository
import share.instrument.data.repository.DictionaryRepository

internal class SectorFilterInteractor(
    private val store: PortfolioStore,
    private val repository: DictionaryRepository,
    private val helper: InstrumentsFilteringHelper,
    private val source: InstrumentSource,
) : SetResultRepository<Sector> {

    override fun observeList(): Flow<InvestorResult<List<Sector>>> {
        // getSectors is turned into a flow that calls it once, and combine emits again for each
        // later instrument result, pairing it with the last sectors result.
        return repository::getSectors.asFlow().combine(source.instruments) { sectors, instruments ->
            when (sectors) {
                is InvestorResult.Success -> when (instruments) {
                    is InvestorResult.Success -> sortByName(helper.filterSectors(sectors.data, instruments.data))
                    is InvestorResult.Loading -> instruments.data?.let { instrumentList ->
                        toLoading(sortByName(helper.filterSectors(sectors.data, instrumentList)))
                    } ?: InvestorResult.Loading(null)
                    is InvestorResult.Error -> instruments
                }
                is InvestorResult.Loading -> sectors.data?.let { sectorList ->
                    toLoading(
                        when (instruments) {
                            is InvestorResult.Success -> sortByName(helper.filterSectors(sectorList, instruments.data))
                            is InvestorResult.Loading -> instruments.data?.let { instrumentList ->
                                toLoading(sortByName(helper.filterSectors(sectorList, instrumentList)))
                            } ?: InvestorResult.Loading(null)
                            is InvestorResult.Error -> instruments
                        }
                    )
                } ?: InvestorResult.Loading(null)
                is InvestorResult.Error -> sectors
            }
        }
    }

    private fun sortByName(result: InvestorResult<List<Sector>>): InvestorResult<List<Sector>> {
        return when (result) {
            is InvestorResult.Success -> InvestorResult.Success(result.code, result.data.sortedBy { it.name })
            is InvestorResult.Loading -> InvestorResult.Loading(result.data?.sortedBy { it.name })
            is InvestorResult.Error -> result
        }
    }

    // While either source is still loading, a successful result is reported as loading with its data.
    private fun <T> toLoading(result: InvestorResult<T>): InvestorResult<T> {
        return if (result is InvestorResult.Success) InvestorResult.Loading(result.data) else result
    }

    override fun getCurrent(): Set<Sector> {
        return store.current.sectors
    }

    override fun setCurrent(value: Set<Sector>) {
        store.current = store.current.copy(sectors = value)
    }
}
