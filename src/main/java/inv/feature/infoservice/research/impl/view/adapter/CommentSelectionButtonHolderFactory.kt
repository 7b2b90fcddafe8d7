/*
 * Wraps an inflated view in a CommentSelectionButtonHolder, passing the adapter's onDelete and
 * onReplyClick callbacks in that constructor order, both read when each holder is created.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.CommentSelectionButtonHolder

internal class CommentSelectionButtonHolderFactory(private val adapter: ResearchCommentDetailsNewAdapter) :
    (View) -> CommentSelectionButtonHolder {

    override fun invoke(v: View) = CommentSelectionButtonHolder(
        v, adapter.onDelete, adapter.onReplyClick
    )
}
