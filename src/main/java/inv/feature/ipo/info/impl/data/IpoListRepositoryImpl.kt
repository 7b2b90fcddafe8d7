package inv.feature.ipo.info.impl.data

import ipodomain.IpoResponse
import ipocache.IpoListCache
import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel
import ipoapi.IpoRemoteDataSource
import ipo.model.IpoCancelOrderModel
import ipo.model.IpoListModel
import ipo.model.IpoMakeCancelOrderModel
import ipo.model.IpoOrderModel
import ipo.model.IpoShowOrderModel
import ipomodel.IpoOrderResultModel
import ipo.order.IpoOrderService

class IpoListRepositoryImpl(
    private val cache: IpoListCache,
    private val remote: IpoRemoteDataSource
) : IpoOrderService {

    override fun setSessionId(id: Int?) {
        cache.setSessionId(id)
    }

    override suspend fun getIpoList(id: Int?, forceRemote: Boolean): List<IpoListModel> {
        // The cache is read even when forceRemote is true. A fetch replaces the cached list stored
        // for this id, which may be null.
        val cachedResponse = cache.getCachedList(id)
        return if (forceRemote || cachedResponse == null) {
            val response = remote.fetchList(id)
            cache.putList(response, id)
            response
        } else {
            cachedResponse
        }
    }

    override suspend fun getSession(): IpoResponse {
        return remote.fetchSession()
    }

    override suspend fun getIpoOrders(id: Int?, fromRemote: Boolean): List<IpoOrderModel> {
        val ipos = cache.getCachedOrders(id)
        return if (fromRemote || ipos == null) {
            val response = remote.fetchOrders(id)
            cache.putOrders(response, id)
            response
        } else {
            ipos
        }
    }

    override suspend fun getIpoShowOrder(uuid: String, forceRemote: Boolean): IpoShowOrderModel {
        val order = cache.getCachedOrder(uuid)
        return if (forceRemote || order == null) {
            val response = remote.fetchOrder(uuid)
            // The order is stored under the uuid the response carries, not the one requested.
            cache.putOrder(uuid = response.uuid, order = response)
            response
        } else {
            order
        }
    }

    /**
     * This call and the two below leave the cache untouched. Cached orders keep their old status
     * until addListener or removeListener applies a cancel result.
     */
    override suspend fun submitRequest(data: IpoMakeCancelOrderModel): IpoCancelOrderModel {
        return remote.submitCancel(data)
    }

    override suspend fun makeCancelOrder(data: IpoMakeCancelOrderNewModel): IpoOrderResultModel {
        return remote.makeCancelOrder(data)
    }

    override suspend fun cancelOrderById(orderId: String): IpoOrderResultModel {
        return remote.cancelOrderById(orderId)
    }

    /**
     * Copies every cached order. The one whose uuid matches the cancel result takes its statusName
     * and statusType, and the rest stay unchanged.
     */
    override fun addListener(cancelOrder: IpoCancelOrderModel) {
        val ipoList = cache.getAllOrders()
        val updatedIpoList = mutableListOf<IpoOrderModel>()
        updatedIpoList.clear()
        ipoList.forEach { ipo ->
            val item =
                if(ipo.uuid == cancelOrder.uuid){
                    IpoOrderModel(
                        id = ipo.id,
                        type = ipo.type,
                        ipo.ticker,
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
        // The rewritten list is stored under the null id, whatever id the orders were first loaded
        // for.
        cache.putOrders(updatedIpoList, null)
    }

    override fun removeListener(cancelOrder: IpoCancelOrderModel) {
        val uuid = cancelOrder.uuid
        val order = cache.getCachedOrder(uuid)
        // Updates only when this uuid is non-empty and has a cached order. In every other case the
        // cache stays as it was.
        if (order != null && uuid.isNotEmpty() && uuid == order.uuid) {
            // Takes cancelDate, statusName and statusType from the cancel result and clears
            // isCancelRequested. Every other field comes from the cached order.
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
                order.orderId,
                orderType = order.orderType
            )
            cache.putOrder(uuid, success)
        }
    }
}
