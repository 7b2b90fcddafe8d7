/*
 * Creates an indicator row for a parent by inflating the daily stock indicators block layout
 * through FunctionLibrary and passing the view to the injected holder factory.
 */
package inv.feature.infoservice.research.api.view.adapter

import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import inv.feature.infoservice.research.api.model.presentation.ResearchStockMarketIndicator
import ru.melrano.investor.R
import unnamed.FunctionLibrary

internal class StockIndicatorItemFactory(
    private val holderFactory: (View) -> BaseViewHolder<ResearchStockMarketIndicator>
) : (ViewGroup) -> BaseViewHolder<ResearchStockMarketIndicator> {

    override fun invoke(parent: ViewGroup): BaseViewHolder<ResearchStockMarketIndicator> {
        // The layout is chosen here, so every holder this factory produces gets the same view
        // structure.
        val itemView = FunctionLibrary.inflate(parent, R.layout.item_research_daily_block_stock_indicators, parent, false)

        return holderFactory(itemView)
    }
}
