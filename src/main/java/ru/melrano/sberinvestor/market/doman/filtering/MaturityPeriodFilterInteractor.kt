/*
 * Exposes the maturity filter: it offers only those of three redemption horizons that at least one
 * current instrument fits, and keeps the single chosen horizon, or null, in the shared
 * PortfolioStore state.
 */
package ru.melrano.sberinvestor.market.doman.filtering

import instruments.InstrumentSource
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import app.portfolio9.PortfolioStore
import app.repository.ListResultRepository
import ru.melrano.sberinvestor.market.models.domain.DaysToRedemptionFilterType

internal class MaturityPeriodFilterInteractor(
    private val store: PortfolioStore,
    private val helper: InstrumentsFilteringHelper,
    private val source: InstrumentSource,
) : ListResultRepository<DaysToRedemptionFilterType> {

    override fun observeList(): Flow<InvestorResult<List<DaysToRedemptionFilterType>>> {
        return source.instruments.mapResult { instruments ->
            listOf(
                DaysToRedemptionFilterType.UP_TO_SIX_MONTH,
                DaysToRedemptionFilterType.UP_TO_YEAR,
                DaysToRedemptionFilterType.UP_TO_3_YEAR,
            ).filter { filterType ->
                instruments.any { it.daysToRedemption <= filterType.days }
            }
        }
    }

    override fun getCurrent(): DaysToRedemptionFilterType? {
        return store.current.maxDaysToRedemption
    }

    override fun setCurrent(value: DaysToRedemptionFilterType?) {
        // Copying keeps the other fields of the current state, and a null value is stored as it
        // is.
        store.current = store.current.copy(maxDaysToRedemption = value)
    }
}
