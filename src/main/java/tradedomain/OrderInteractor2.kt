package tradedomain

import app.ipo.model.IpoTradeOfertaCreateOrder
import app.ipo.model.IpoTradeOfertaStatus

/**
 * Signs an oferta order and places it.
 */
interface OrderInteractor2 {
    suspend fun createOrder(order: IpoTradeOfertaCreateOrder): IpoTradeOfertaStatus
}
