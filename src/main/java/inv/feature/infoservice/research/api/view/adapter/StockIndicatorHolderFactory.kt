/*
 * Holder factory that carries the compact flag, fixed at construction, into every
 * IndicatorViewHolder it creates for an inflated indicator view.
 */
package inv.feature.infoservice.research.api.view.adapter

import android.view.View
import research.holder.IndicatorViewHolder
import app.recycler.BaseViewHolder
import inv.feature.infoservice.research.api.model.presentation.ResearchStockMarketIndicator

internal class StockIndicatorHolderFactory(
    private val compact: Boolean
) : (View) -> BaseViewHolder<ResearchStockMarketIndicator> {

    override fun invoke(itemView: View): BaseViewHolder<ResearchStockMarketIndicator> =
        IndicatorViewHolder(itemView, compact)
}
