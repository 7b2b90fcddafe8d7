package interactor

import app.history5.HistoryFilter
import app.history.mapping.HistoryItemTransformer
import app.portfolio.model2.ItemsPage
import inv.feature.history.api.domain.model.Operation
import inv.network.entity.agreement.Agreement
import inv.network.entity.portfolio.OperationHistoryItem.TypeStatusGroup
import inv.util.result.InvestorResult
import java.time.Instant
import kotlinx.coroutines.flow.SharedFlow

/** The operations history: its pages, one operation, the user's agreements and cancelling an order. */
interface OperationsHistoryInteractor {
    /** Operations changed after the page that holds them was loaded (a cancelled order, say). */
    val operationUpdates: SharedFlow<Operation>

    /** The operations loaded so far, shared by the screens of one scope. */
    val historySource: HistoryItemTransformer

    fun findOperation(operationId: String): InvestorResult<Operation>

    suspend fun getOperationsHistory(
        endTime: Instant,
        filter: HistoryFilter?,
        instrumentId: String?,
        operationTypesGroup: TypeStatusGroup?,
    ): InvestorResult<ItemsPage>

    suspend fun getAgreements(): InvestorResult<List<Agreement>>

    suspend fun cancelOperation(operationId: String): InvestorResult<Operation>
}
