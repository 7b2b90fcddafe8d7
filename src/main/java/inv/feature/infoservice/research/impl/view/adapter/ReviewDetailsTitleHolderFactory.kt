/*
 * Wraps an already inflated view in a new ReviewDetailsTitleHolder; the singleton keeps no state
 * between calls.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.ReviewDetailsTitleHolder

internal object ReviewDetailsTitleHolderFactory : (View) -> ReviewDetailsTitleHolder {

	override fun invoke(view: View): ReviewDetailsTitleHolder {
		return ReviewDetailsTitleHolder(view)
	}
}
