/*
 * Exposes the issuer-type filter for bonds: the selectable options are worked out from each
 * instrument list the source emits, and the chosen set is kept in the shared PortfolioStore state,
 * which the other filter interactors update the same way.
 */
package ru.melrano.sberinvestor.market.doman.filtering

import instruments.InstrumentSource
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import app.portfolio9.PortfolioStore
import app.repository.SetResultRepository

internal class IssuerTypeFilterInteractor(
    private val store: PortfolioStore,
    private val helper: InstrumentsFilteringHelper,
    private val source: InstrumentSource,
) : SetResultRepository<DictionaryInstrumentTypeName> {

    override fun observeList(): Flow<InvestorResult<List<DictionaryInstrumentTypeName>>> {
        // Only the three bond type names are offered as candidates, and helper.filterIssuerTypes
        // gets them together with each instrument list the source emits.
        return source.instruments.mapResult { instruments ->
            helper.filterIssuerTypes(
                listOf(
                    DictionaryInstrumentTypeName.GOV_BOND,
                    DictionaryInstrumentTypeName.CORP_BOND,
                    DictionaryInstrumentTypeName.REG_BOND,
                ),
                instruments,
            )
        }
    }

    override fun getCurrent(): Set<DictionaryInstrumentTypeName> {
        return store.current.instrumentTypeNames
    }

    override fun setCurrent(value: Set<DictionaryInstrumentTypeName>) {
        // Writing a copy keeps the other filter fields of the current state unchanged.
        store.current = store.current.copy(instrumentTypeNames = value)
    }
}
