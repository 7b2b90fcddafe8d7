/*
 * Wraps an already inflated view in a new ForecastViewHolder; the singleton keeps no state between
 * calls.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.ForecastViewHolder

internal object ForecastViewHolderFactory : (View) -> ForecastViewHolder {

	override fun invoke(view: View): ForecastViewHolder {
		return ForecastViewHolder(view)
	}
}
