package tradedomain

import app.ipo.model.IpoTradeOfertaCreateOrderWithSignature
import app.ipo.model.IpoTradeOfertaStatus

/**
 * Sends a signed oferta order and returns the created order's status.
 */
interface IpoTradeOfertaOrderRepository {
    suspend fun createOfertaOrder(order: IpoTradeOfertaCreateOrderWithSignature): IpoTradeOfertaStatus
}
