/*
 * Fetches orders from the service and keeps only those whose type is exactly IPO or SPO and whose
 * registration end is not an empty string.
 */
package inv.feature.ipo.info.impl.domain

import ipo.model.IpoListModel
import ipo.order.IpoOrderListSource
import ipo.order.IpoOrderService

internal class IpoListInteractorImpl(
    private val repository: IpoOrderService,
) : IpoOrderListSource {

    override suspend fun getOrders(filter: Int?, load: Boolean): List<IpoListModel> {
        return repository.getOrders(filter, load).filter { it.type == "IPO" || it.type == "SPO" }
            .filter { it.endRegistration.isNotEmpty() }
    }
}
