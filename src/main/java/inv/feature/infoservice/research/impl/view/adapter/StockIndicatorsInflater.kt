/*
 * Inflates the stock indicators list layout inside the given parent and passes the new view to the
 * injected factory, which builds the returned view holder.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import ru.melrano.investor.R
import unnamed.inflateView

class StockIndicatorsInflater(
		private val factory: (View) -> BaseViewHolder<*>
) : (Any?) -> BaseViewHolder<*> {

	override fun invoke(parent: Any?): BaseViewHolder<*> {
		// The parent must be a ViewGroup; null or any other type makes this cast throw.
		val viewGroup = parent as ViewGroup
		val view = viewGroup.inflateView(R.layout.item_research_daily_block_stock_indicators_list, viewGroup, false)
		return factory.invoke(view)
	}
}
