/*
 * Declares the IPO list screens' server calls as suspend functions. Each call answers with the
 * market response or one of the ipo models.
 */
package ipo.api

import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel
import ipo.model.IpoCancelOrderModel
import ipo.model.IpoListModel
import ipo.model.IpoMakeCancelOrderModel
import ipo.model.IpoOrderModel
import ipo.model.IpoShowOrderModel
import ipo.model.IpoShowOrderNewModel
import ipo.response.IpoResponse

/** The IPO server's calls, answered as the ipo models. */
interface IpoListNetworkFacade {
    suspend fun getIpoMarketList(): IpoResponse

    suspend fun getIpoList(eventId: Int?): List<IpoListModel>

    suspend fun getIpoOrders(eventId: Int?): List<IpoOrderModel>

    suspend fun getIpoShowOrder(uuid: String): IpoShowOrderModel

    suspend fun getIpoCancelOrder(entity: IpoMakeCancelOrderModel): IpoCancelOrderModel

    /**
     * Cancels through the new cancel model and answers with the same model type that
     * getIpoShowOrderNew returns.
     */
    suspend fun getIpoCancelOrderNew(entity: IpoMakeCancelOrderNewModel): IpoShowOrderNewModel

    suspend fun getIpoShowOrderNew(orderId: String): IpoShowOrderNewModel
}
