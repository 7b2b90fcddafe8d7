/*
 * Serves lists, order history and single orders from a cache placed in front of a network facade,
 * and patches cached orders after a cancellation. The three read methods follow one rule: they go
 * to the network when asked to or when the cache has nothing, and they store the response before
 * returning it. The submit and cancel calls go straight to the network. addListener and
 * removeListener only rewrite cached entries with status data from a cancel result.
 */
package inv.feature.ipo.info.impl.data

import ipodomain.IpoResponse
import ipocache.IpoListCache
import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel
import ipo.api.IpoListNetworkFacade
import ipo.model.IpoCancelOrderModel
import ipo.model.IpoListModel
import ipo.model.IpoMakeCancelOrderModel
import ipo.model.IpoOrderModel
import ipo.model.IpoShowOrderModel
import ipo.model.IpoShowOrderNewModel
import ipo.order.IpoOrderService

class IpoListRepositoryImpl(
    private val cache: IpoListCache,
    private val remote: IpoListNetworkFacade
) : IpoOrderService {

    override fun setSessionId(id: Int?) {
        cache.setSessionId(id)
    }

    /**
     * Cached lists are keyed by id, which may be null. forceRemote set to true always refetches
     * and overwrites the entry for that key.
     */
    override suspend fun getOrders(id: Int?, forceRemote: Boolean): List<IpoListModel> {
        val cachedResponse = cache.getCachedList(id)
        return if (forceRemote || cachedResponse == null) {
            val response = remote.getIpoList(id)
            cache.putList(response, id)
            response
        } else {
            cachedResponse
        }
    }

    override suspend fun getSession(): IpoResponse {
        return remote.getIpoMarketList()
    }

    override suspend fun getHistory(id: Int?, fromRemote: Boolean): List<IpoOrderModel> {
        val ipos = cache.getCachedOrders(id)
        return if (fromRemote || ipos == null) {
            val response = remote.getIpoOrders(id)
            cache.putOrders(response, id)
            response
        } else {
            ipos
        }
    }

    override suspend fun validate(uuid: String, forceRemote: Boolean): IpoShowOrderModel {
        val order = cache.getCachedOrder(uuid)
        return if (forceRemote || order == null) {
            val response = remote.getIpoShowOrder(uuid)
            // The order is stored under the uuid from the response rather than the uuid that was
            // requested, so the next lookup hits only if the two match.
            cache.putOrder(uuid = response.uuid, order = response)
            response
        } else {
            order
        }
    }

    /**
     * submitRequest, makeCancelOrder and cancelOrderById return the network result as is and do
     * not update any cached orders.
     */
    override suspend fun submitRequest(data: IpoMakeCancelOrderModel): IpoCancelOrderModel {
        return remote.getIpoCancelOrder(data)
    }

    override suspend fun makeCancelOrder(data: IpoMakeCancelOrderNewModel): IpoShowOrderNewModel {
        return remote.getIpoCancelOrderNew(data)
    }

    override suspend fun cancelOrderById(orderId: String): IpoShowOrderNewModel {
        return remote.getIpoShowOrderNew(orderId)
    }

    override fun addListener(cancelOrder: IpoCancelOrderModel) {
        // Rebuilds the whole cached order list. The order whose uuid equals the cancel result's
        // uuid keeps its other fields but takes the status name and status type from the cancel
        // result. For example, with orders A and B where B matches, the result is A followed by an
        // updated B, in the same order.
        val ipoList = cache.getAllOrders()
        val updatedIpoList = mutableListOf<IpoOrderModel>()
        updatedIpoList.clear()
        ipoList.forEach { ipo ->
            val item =
                if(ipo.uuid == cancelOrder.uuid){
                    IpoOrderModel(
                        id = ipo.id,
                        type = ipo.type,
                        ipo.name,
                        uuid = ipo.uuid,
                        amount = ipo.amount,
                        endRegistration = ipo.endRegistration,
                        creationDate = ipo.creationDate,
                        iconUrl = ipo.iconUrl,
                        cancelOrder.statusName,
                        commission = ipo.commission,
                        statusType = cancelOrder.statusType
                    )
                } else {
                    ipo
                }
            updatedIpoList.add(item)
        }
        // The rebuilt list is written back under a null id, whatever id the orders were originally
        // cached under.
        cache.putOrders(updatedIpoList, null)
    }

    override fun removeListener(cancelOrder: IpoCancelOrderModel) {
        val uuid = cancelOrder.uuid
        val order = cache.getCachedOrder(uuid)
        // Nothing changes unless the cache has an order for a non-empty uuid that equals the
        // order's own uuid. In that case a copy takes cancelDate, statusName and statusType from
        // the cancel result and replaces the order under the same uuid.
        if (order != null && uuid.isNotEmpty() && uuid == order.uuid) {
            val success: IpoShowOrderModel = IpoShowOrderModel(
                type = order.type,
                name = order.name,
                ticker = order.ticker,
                uuid = order.uuid,
                amount = order.amount,
                fullEndRegistration = order.fullEndRegistration,
                creationDate = order.creationDate,
                doneDate = order.doneDate,
                cancelDate = cancelOrder.cancelDate,
                iconUrl = order.iconUrl,
                statusName = cancelOrder.statusName,
                commission = order.commission,
                minPrice = order.minPrice,
                maxPrice = order.maxPrice,
                currency = order.currency,
                statusType = cancelOrder.statusType,
                false,
                account = order.account,
                tradeSystemId = order.tradeSystemId,
                classCode = order.classCode,
                order.direction,
                orderType = order.orderType
            )
            cache.putOrder(uuid, success)
        }
    }
}
