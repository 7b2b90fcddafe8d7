package ipocache

import ipo.model.IpoListModel
import ipo.model.IpoOrderModel
import ipo.model.IpoShowOrderModel

/** What the list repository keeps between loads: lists and orders per session id, orders by uuid. */
interface IpoListCache {
    fun setSessionId(id: Int?)

    fun getCachedList(id: Int?): List<IpoListModel>?

    fun putList(list: List<IpoListModel>, id: Int?)

    fun getCachedOrders(id: Int?): List<IpoOrderModel>?

    fun putOrders(orders: List<IpoOrderModel>, id: Int?)

    fun getAllOrders(): List<IpoOrderModel>

    fun getCachedOrder(uuid: String): IpoShowOrderModel?

    fun putOrder(uuid: String, order: IpoShowOrderModel)
}
