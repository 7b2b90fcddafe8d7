package ipocache

import app.cache.TimedCache
import ipo.model.IpoListModel
import ipo.model.IpoOrderModel
import ipo.model.IpoShowOrderModel

/**
 * The IPO list cache over one named account cache: lists and orders are kept under the session id
 * they were loaded for, single orders under their uuid.
 */
class IpoListCacheImpl(private val cache: TimedCache<Any>) : IpoListCache {

    private var sessionId: Int? = null

    override fun setSessionId(id: Int?) {
        sessionId = id
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCachedList(id: Int?): List<IpoListModel>? =
        cache.getValue(List::class.java, LIST_KEY + id) as List<IpoListModel>?

    override fun putList(list: List<IpoListModel>, id: Int?) {
        cache.put(LIST_KEY + id, list)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCachedOrders(id: Int?): List<IpoOrderModel>? =
        cache.getValue(List::class.java, ORDERS_KEY + id) as List<IpoOrderModel>?

    override fun putOrders(orders: List<IpoOrderModel>, id: Int?) {
        cache.put(ORDERS_KEY + id, orders)
    }

    /** The orders cached for the current session id, or none. */
    override fun getAllOrders(): List<IpoOrderModel> = getCachedOrders(sessionId).orEmpty()

    override fun getCachedOrder(uuid: String): IpoShowOrderModel? =
        cache.getValue(IpoShowOrderModel::class.java, ORDER_KEY + uuid) as IpoShowOrderModel?

    override fun putOrder(uuid: String, order: IpoShowOrderModel) {
        cache.put(ORDER_KEY + uuid, order)
    }

    private companion object {
        const val LIST_KEY = "ipo_list_"
        const val ORDERS_KEY = "ipo_orders_"
        const val ORDER_KEY = "ipo_order_"
    }
}
