/*
 * Delegate filter that accepts only ResearchStockMarketIndicator items; null and other types are
 * rejected.
 */
package inv.feature.infoservice.research.api.view.adapter

import inv.feature.infoservice.research.api.model.presentation.ResearchStockMarketIndicator

internal object StockMarketIndicatorPredicate : (Any?) -> Boolean {

    override fun invoke(item: Any?): Boolean =
        item is ResearchStockMarketIndicator
}
