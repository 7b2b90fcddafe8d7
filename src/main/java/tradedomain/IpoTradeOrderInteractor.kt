package tradedomain

import app.ipo.model.IpoTradeIpoCreateOrder
import app.ipo.model.IpoTradeStatus

/**
 * Signs an IPO order and places it.
 */
interface IpoTradeOrderInteractor {
    suspend fun createOrder(order: IpoTradeIpoCreateOrder): IpoTradeStatus
}
