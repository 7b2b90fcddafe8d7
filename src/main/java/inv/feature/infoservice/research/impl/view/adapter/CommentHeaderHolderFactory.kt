/*
 * Wraps an inflated view in a CommentHeaderHolder, which takes no adapter callbacks or formatter.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.CommentHeaderHolder

internal object CommentHeaderHolderFactory : (View) -> CommentHeaderHolder {
    override fun invoke(v: View) = CommentHeaderHolder(v)
}
