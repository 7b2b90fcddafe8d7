/*
 * Wraps an already inflated view in a new TitleSubtitleViewHolder; the singleton keeps no state
 * between calls.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.TitleSubtitleViewHolder

internal object TitleSubtitleViewHolderFactory : (View) -> TitleSubtitleViewHolder {

	override fun invoke(view: View): TitleSubtitleViewHolder {
		return TitleSubtitleViewHolder(view)
	}
}
