/*
 * Packs three yes/no facts about one market into an Int: whether the order list holds IPO entries,
 * whether it holds SPO entries, and whether the history is non-empty.
 */
package inv.feature.ipo.info.impl.domain

import ipo.order.IpoFlagSource
import ipo.order.IpoHistorySource
import ipo.order.IpoOrderListSource

internal class IpoListNavigationInteractorImpl ( val repository: IpoOrderListSource , val ordersInteractor: IpoHistorySource):
    IpoFlagSource {

    /**
     * Both sources are queried with a null market; for example, IPO and SPO entries with an empty
     * history give 1 + 2 + 0 = 3.
     */
    override suspend fun checkFlag( mainMarket: Boolean): Int {
        val items = repository.getOrders( null, mainMarket)
        val history = ordersInteractor.getHistory( null, mainMarket)
        // bit 0: any IPO listed, bit 1: any SPO listed, bit 2: orders present
        return (if (items.any {it.type == "IPO"}) 1 else 0) + ((if (items.any {it.type == "SPO"}) 1 else 0) shl 1) + ((if (history.isNotEmpty()) 1 else 0) shl 2)
    }
}
