/*
 * Suspending calls to read an order's cancel status by id or submit a cancel model, each returning
 * an IboShowOrderModel.
 */
package app.teldanor

import ibo.IboShowOrderModel
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel

interface CancelOrderRepository {
    suspend fun getCancelOrderStatus(orderId: String): IboShowOrderModel
    suspend fun makeCancelOrder(model: IboMakeCancelOrderModel): IboShowOrderModel
}
