/*
 * Forwards order requests and validation to an IpoOrderService. After each submission it passes
 * the returned result to the service's addListener and then its removeListener.
 */
package inv.feature.ipo.info.impl.domain

import ipo.model.IpoCancelOrderModel
import ipo.model.IpoMakeCancelOrderModel
import ipo.model.IpoShowOrderModel
import ipo.order.IpoOrderGateway
import ipo.order.IpoOrderService

internal class IpoOrderInteractorImpl ( val repository: IpoOrderService) : IpoOrderGateway {


    /**
     * If the service throws, the exception propagates and updateLocaleStorage is skipped;
     * otherwise the result is returned only after both listener calls finish.
     */
    override suspend fun submitRequest(p1: IpoMakeCancelOrderModel): IpoCancelOrderModel {
        val result = repository.submitRequest(p1)
        updateLocaleStorage(result)
        return result
    }

    suspend fun updateLocaleStorage( ipoCancelOrder: IpoCancelOrderModel) {
        repository.addListener(ipoCancelOrder)
        repository.removeListener(ipoCancelOrder)
    }

    override suspend fun validate( id: String, mainMarket: Boolean): IpoShowOrderModel {
       return repository.validate(id, mainMarket)
    }
}
