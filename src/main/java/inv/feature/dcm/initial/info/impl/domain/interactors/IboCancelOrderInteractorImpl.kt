/*
 * Loads a cancel-order status by id and checks that the answer belongs to the requested order; the
 * cancel request itself goes straight to the API.
 */
package inv.feature.dcm.initial.info.impl.domain.interactors

import app.teldanor.CancelOrderRepository
import app.ibo.source.IboCancelOrderApi
import ibo.IboShowOrderModel
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel

/**
 * Получаем статус заявки и отправляем сообщение об отмене заявки
 */

class IboCancelOrderInteractorImpl(
	private val repository: IboCancelOrderApi,
) : CancelOrderRepository {

	override suspend fun getCancelOrderStatus(orderId: String): ibo.IboShowOrderModel {
		val result = repository.loadOrder(orderId)
		// Throws only when a body is present, no error is reported and its orderId differs; an
		// error result is returned unchanged.
		result.body
			?.takeIf { result.error == null && it.orderId != orderId }
			?.let { throw IllegalArgumentException("orderId запроса и ответа не совпадают") }
		return result
	}

	override suspend fun makeCancelOrder(cancelOrderModel: IboMakeCancelOrderModel) =
		repository.makeCancelOrder(cancelOrderModel)

}
