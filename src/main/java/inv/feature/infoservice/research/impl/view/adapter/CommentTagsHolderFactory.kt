/*
 * Wraps an inflated view in a CommentTagsHolder that receives the adapter's onLinkClick callback,
 * read at holder creation.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.CommentTagsHolder

internal class CommentTagsHolderFactory(private val adapter: ResearchCommentDetailsNewAdapter) :
    (View) -> CommentTagsHolder {
    override fun invoke(v: View) = CommentTagsHolder(v, adapter.onLinkClick)
}
