/*
 * Submits an order through IboApi.createOrder, built by CreateOrderRequestMapper, and reduces the
 * response to an IboResult.
 */
package inv.feature.dcm.initial.info.impl.data.repositories

import ibo.api.IboApi
import ibo.IboOrder
import ibo.IboResult
import inv.network.apollo.ApolloParam
import app.mapping2.CreateOrderRequestMapper
import app.ibo.source.IboOrderStatusSource

internal class IboOrderRepositoryImpl(
    private val service: IboApi,
    private val requestMapper: CreateOrderRequestMapper,
) : IboOrderStatusSource {

    override suspend fun fetchOrderStatus(order: IboOrder): IboResult =
        service.createOrder(
            requestUid = ApolloParam.rqUid(),
            requestTime = ApolloParam.rsTm(),
            request = requestMapper.convert(order),
        ).run {
            // An error wins even when a body is present; otherwise Success carries the body's
            // message, or null when there is no body.
            if (error != null)
                IboResult.Rejected(error.message)
            else
                IboResult.Success(body?.message)
        }
}
