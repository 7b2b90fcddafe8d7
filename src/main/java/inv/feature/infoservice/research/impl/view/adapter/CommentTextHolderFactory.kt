/*
 * Wraps an inflated view in a CommentTextHolder, passing the adapter's onProfileClick callback as
 * read when each holder is created.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.CommentTextHolder

internal class CommentTextHolderFactory(private val adapter: ResearchCommentDetailsNewAdapter) :
    (View) -> CommentTextHolder {

    override fun invoke(v: View) = CommentTextHolder(v, adapter.onProfileClick)
}
