package tradedomain

import app.ipo.model.IpoTradeIpoCreateOrderWithSignature
import app.ipo.model.IpoTradeStatus

/**
 * Sends a signed IPO order and returns the status the server gives it.
 */
interface IpoTradeOrderRepository {
    suspend fun createOrder(order: IpoTradeIpoCreateOrderWithSignature): IpoTradeStatus
}
