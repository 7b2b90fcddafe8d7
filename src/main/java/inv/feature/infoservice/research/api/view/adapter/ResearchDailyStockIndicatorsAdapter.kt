/*
 * Adapter for stock market indicators with one delegate. It matches ResearchStockMarketIndicator
 * items, inflates the indicator block layout and binds them with IndicatorViewHolder, which
 * receives the compact flag given here.
 */
package inv.feature.infoservice.research.api.view.adapter

import inv.coreui.adapter.BaseAdapter
import inv.feature.infoservice.research.api.model.presentation.ResearchStockMarketIndicator
import app.recycler.FunctionalAdapterDelegate

class ResearchDailyStockIndicatorsAdapter(
    compact: Boolean
) : BaseAdapter<ResearchStockMarketIndicator>() {

    init {
        addDelegate(
            FunctionalAdapterDelegate(
                StockIndicatorItemFactory(StockIndicatorHolderFactory(compact)),
                StockMarketIndicatorPredicate
            )
        )
    }
}
