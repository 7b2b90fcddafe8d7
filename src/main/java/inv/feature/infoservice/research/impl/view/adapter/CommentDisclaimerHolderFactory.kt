/*
 * Wraps an inflated view in a CommentDisclaimerHolder, which needs no callbacks from the adapter.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.CommentDisclaimerHolder

internal object CommentDisclaimerHolderFactory : (View) -> CommentDisclaimerHolder {
    override fun invoke(v: View) = CommentDisclaimerHolder(v)
}
