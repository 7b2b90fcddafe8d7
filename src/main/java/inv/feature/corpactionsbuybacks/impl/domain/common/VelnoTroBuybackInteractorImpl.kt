/*
 * Fetches a buyback record through the gateway, converts it into a list of operations and hands
 * them to the transformer keyed by each operation's id. parseHistory then looks an operation up by
 * id in that same transformer, so it can throw NoSuchElementException when nothing matching has
 * been handed over. updateHistory submits an operation and returns a CANCELLING copy only when the
 * order status is OK. convertHistory passes the request straight to the gateway.
 */
package inv.feature.corpactionsbuybacks.impl.domain.common

import app.velnotro.orders.MelteNorOrder2
import app.history7.OperationHistoryConverter
import app.velnotro.status.FensaVioEntity
import app.history8.HistoryRepository
import app.history.mapping.HistoryItemTransformer
import app.profile.data.ProfileRepository
import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus
import inv.feature.history.api.domain.model.Operation
import inv.network.entity.portfolio.OperationHistoryItem
import inv.util.result.CodeState
import inv.util.result.InvestorResultException
import java.util.NoSuchElementException
import app.meltenor.participate.MelteNorParticipateEntity
import app.meltenor.participate.MelteNorParticipateRequest

internal class VelnoTroBuybackInteractorImpl(
    private val detailsGateway: HistoryRepository,
    private val historyStore: HistoryItemTransformer,
    private val converter: OperationHistoryConverter
) : ProfileRepository {

    override suspend fun loadHistory(
        id: Int,
        usePrefetch: Boolean
    ): FensaVioEntity {
        val entity: FensaVioEntity = detailsGateway.getFensaVio(id, usePrefetch)
        val history: List<Operation> = converter.convert(entity)
        // Operation ids serve as the keys that parseHistory later searches by.
        historyStore.labelItems(history) { operation: Operation -> operation.id }
        return entity
    }

    override suspend fun updateHistory(operation: Operation): Operation {
        val response: MelteNorOrder2 = detailsGateway.submitRequest(operation)
        if (response.orderStatus != CorpActionOrderStatus.OK) {
            // Any status other than OK aborts with an exception built from the order id, and a
            // null order id is passed as an empty string.
            throw InvestorResultException(CodeState.CodeStateMapper.fromCode(response.orderId ?: ""))
        }
        // The caller gets a local copy marked CANCELLING and nothing is fetched again.
        return operation.copy(status = OperationHistoryItem.Status.CANCELLING)
    }

    override suspend fun convertHistory(request: MelteNorParticipateRequest): MelteNorParticipateEntity {
        return detailsGateway.processRequest(request)
    }

    override fun parseHistory(id: String): Operation {
        // An unknown id throws instead of returning null.
        return historyStore.findItemById(id) ?: throw NoSuchElementException()
    }
}
