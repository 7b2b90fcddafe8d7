/*
 * Filters orders and history from two injected sources for a tab view. The page result keeps the
 * one deal type picked by a numeric code, and the history keeps IPO and SPO entries.
 */
package inv.feature.ipo.info.impl.domain

import ipo.model.IpoListModel
import ipo.model.IpoOrderModel
import ipo.order.IpoHistorySource
import ipo.order.IpoOrderListSource
import ipo.order.IpoOrderPageSource

internal class IpoListTabInteractorImpl ( val repository: IpoOrderListSource, val ordersInteractor: IpoHistorySource) :
    IpoOrderPageSource {
    override suspend fun getOrdersPage(market:Int?, mainMarket: Boolean, type: Int): List<IpoListModel> {
        val result = arrayListOf<IpoListModel>()
        repository.getOrders(market,mainMarket)
            .forEach {
                // Code 1 keeps IPO entries and code 2 keeps SPO entries; any other code yields an
                // empty list, not the whole list.
                val add =
                when(type){
                    1 -> it.type == "IPO"
                    2 -> it.type == "SPO"
                    else -> false
                }
                if (add) result.add(it)
            }
        return result
    }

    override suspend fun getHistory( market:Int?, mainMarket: Boolean): List<IpoOrderModel> {
        val result = arrayListOf<IpoOrderModel>()
        ordersInteractor.getHistory(market,mainMarket).forEach {
            // Entries with any other type string are dropped, and the source order is kept.
            if (it.type == "IPO" ||  it.type == "SPO") result.add(it)

        }
        return result

    }
}
