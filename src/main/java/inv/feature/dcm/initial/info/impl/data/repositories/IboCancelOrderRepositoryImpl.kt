/*
 * Loads one order's details and sends a cancel request for it through the same IboApi service.
 * Both responses go through one OrderDetailsMapper into IboShowOrderModel, so callers get the same
 * shape before and after cancelling. Each call passes a request id and time from ApolloParam.
 */
package inv.feature.dcm.initial.info.impl.data.repositories

import ibo.api.IboApi
import ibo.IboShowOrderModel
import inv.feature.dcm.initial.info.api.data.models.IboCancelOrderRequest
import inv.feature.dcm.initial.info.impl.data.models.request.IboOrderDetailsRequest
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel
import inv.network.apollo.ApolloParam
import app.mapping2.OrderDetailsMapper
import app.ibo.source.IboCancelOrderApi

internal class IboCancelOrderRepositoryImpl(
    private val service: IboApi,
    private val mapper: OrderDetailsMapper,
) : IboCancelOrderApi {

    override suspend fun loadOrder(orderId: String): IboShowOrderModel {
        val response = service.getHistoryDetails(
            ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            request = IboOrderDetailsRequest(orderId),
        )
        return mapper.map(response)
    }

    override suspend fun makeCancelOrder(model: IboMakeCancelOrderModel): IboShowOrderModel {
        // The request mixes positional and named arguments, which Kotlin allows only while each
        // named argument sits in its own position, so isin and clientAccount must stay third and
        // fourth and simpleSignature fifth.
        val response = service.cancelOrder(
            ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            request = IboCancelOrderRequest(
                model.orderId,
                model.simpleSignatureTime,
                isin = model.isin,
                clientAccount = model.clientAccount,
                model.simpleSignature,
            ),
        )
        return mapper.map(response)
    }
}
