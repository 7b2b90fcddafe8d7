/*
 * Links the history's operation-type filter to the stored filter. The chosen types are read from
 * and written to FilterStore, while the list of types offered comes from the buyback flag and the
 * history feature toggles.
 */
package filter

import app.history5.FilterStore
import app.repository.SetResultRepository
import depository.BuybackFlags
import history.HistoryFeatureToggles
import inv.network.entity.portfolio.OperationHistoryItem
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The operation-type filter of the history: the types that the enabled features allow, and the
 * types chosen in the stored filter.
 */
class FilterInteractor(
    private val filterStore: FilterStore,
    private val buybackFlags: BuybackFlags,
    private val featureToggles: HistoryFeatureToggles,
) : SetResultRepository<OperationHistoryItem.Type> {

    override fun getCurrent(): Set<OperationHistoryItem.Type> = filterStore.getFilter()?.operationTypes ?: emptySet()

    /**
     * Each emission of the pending filter only triggers a rebuild, since its value is not used.
     * The five flags are read again each time, so a toggle change shows on the next emission.
     */
    override fun observeList(): Flow<InvestorResult<List<OperationHistoryItem.Type>>> =
        filterStore.pendingFilterFlow.map {
            InvestorResult.Success(
                OperationHistoryItem.allTypes(
                    buybackFlags.isVelnoTroBuybackEnabled(),
                    featureToggles.isDepositoryMeetEnabled(),
                    featureToggles.isDepositOrWithdrawEnabled(),
                    featureToggles.isIpoSpoEnabled(),
                    featureToggles.isIboEnabled()
                )
            )
        }

    override fun setCurrent(selected: Set<OperationHistoryItem.Type>) {
        // With no stored filter, the copy is null and null is what updateFilter receives.
        filterStore.updateFilter(filterStore.getFilter()?.copy(operationTypes = selected))
    }
}
