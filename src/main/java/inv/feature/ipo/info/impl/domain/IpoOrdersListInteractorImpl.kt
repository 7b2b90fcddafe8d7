/*
 * Loads history from an IpoOrderService, keeps IPO and SPO entries whose endRegistration is not an
 * empty string, and returns them newest first by creationDate.
 */
package inv.feature.ipo.info.impl.domain

import ipo.model.IpoOrderModel
import ipo.order.IpoHistorySource
import ipo.order.IpoOrderService

internal class IpoOrdersListInteractorImpl ( val repository: IpoOrderService): IpoHistorySource {
    override suspend fun getHistory(m: Int?, mainMarket: Boolean): List<IpoOrderModel> {
        val result = arrayListOf<IpoOrderModel>()
        repository.getHistory(m,mainMarket).forEach {
            // Entries of other types match no branch and are left out.
            when (it.type){
                "IPO", "SPO" -> if (it.endRegistration.isNotEmpty()) result.add(it)
            }
        }
        return result.sortedWith(DescendingOrderComparator())

    }

    class DescendingOrderComparator: Comparator<IpoOrderModel> {

        /**
         * The arguments are swapped, so larger creationDate values sort first; sortedWith is
         * stable, so equal dates keep their source order.
         */
        override fun compare(p1: IpoOrderModel, p2: IpoOrderModel)  = compareValues(p2.creationDate,p1.creationDate)
        }
}
