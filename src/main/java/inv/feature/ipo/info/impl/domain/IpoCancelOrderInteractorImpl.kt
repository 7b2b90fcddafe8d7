/*
 * Wraps the order service's cancel calls. After a cancel request, a response whose body has both
 * an order id and a cancellation date becomes an IpoCancelOrderModel, which is handed to the
 * service's addListener and then removeListener. A cancel by id checks that the answered order id
 * matches the requested one.
 */
package inv.feature.ipo.info.impl.domain

import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel
import inv.feature.ipo.info.impl.presentation.utils.IpoCancelOrderStatusCode
import ipo.model.IpoCancelOrderModel
import ipo.model.IpoShowOrderNewModel
import ipo.order.IpoOrderCanceller
import ipo.order.IpoOrderService
import app.resources.ResourceText

internal class IpoCancelOrderInteractorImpl(
    private val repository: IpoOrderService,
    private val resourceProvider: ResourceText,
) : IpoOrderCanceller {

    override suspend fun makeCancelOrder(model: IpoMakeCancelOrderNewModel): IpoShowOrderNewModel {
        val model = repository.makeCancelOrder(model)
        val result = model.body
        val orderId = result?.orderId
        val date = result?.cancellationDate
        if (orderId != null && date != null) {
            // The response's orderStatus is matched against each entry's code, so a null or
            // unlisted status gives UNKNOWN.
            val state = IpoCancelOrderStatusCode.entries.find { it.code == result?.orderStatus } ?: IpoCancelOrderStatusCode.UNKNOWN
            val text = resourceProvider.getText(state.textResId, "")
            IpoCancelOrderModel(orderId, state.statusCode, text, date).let { repository.addListener(it); repository.removeListener(it) }
        }

        return model
    }

    override suspend fun cancelOrder(orderId: String): IpoShowOrderNewModel {
        val model = repository.cancelOrderById(orderId)
        if (model.error == null) {
            // The id check runs only when there is no error and the body is present, so error
            // responses and empty bodies are returned unchanged.
            if (model.body != null && model.body?.orderId != orderId) {
                throw IllegalArgumentException("orderId запроса и ответа не совпадают")
            }
        }

        return model
    }
}
