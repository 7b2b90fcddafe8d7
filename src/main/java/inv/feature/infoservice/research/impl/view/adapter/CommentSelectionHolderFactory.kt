/*
 * Wraps an inflated view in a CommentSelectionHolder, passing the adapter's onEdit callback and
 * its canReply value as they stand at holder creation.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.CommentSelectionHolder

internal class CommentSelectionHolderFactory(private val adapter: ResearchCommentDetailsNewAdapter) :
    (View) -> CommentSelectionHolder {
    override fun invoke(v: View) = CommentSelectionHolder(
        v, adapter.onEdit, adapter.canReply
    )
}
