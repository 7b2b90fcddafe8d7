/*
 * Wraps an already inflated view in a new AuthorsViewHolder; the singleton keeps no state between
 * calls.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.AuthorsViewHolder

internal object AuthorsViewHolderFactory: (View) -> AuthorsViewHolder {

	override fun invoke(view: View): AuthorsViewHolder {
		return AuthorsViewHolder(view)
	}
}
