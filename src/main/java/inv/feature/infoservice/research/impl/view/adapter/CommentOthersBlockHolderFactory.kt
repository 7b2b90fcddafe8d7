/*
 * Wraps an inflated view in a CommentOthersBlockHolder, giving it the adapter's formatter as read
 * when each new holder is created.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.CommentOthersBlockHolder

internal class CommentOthersBlockHolderFactory(private val adapter: ResearchCommentDetailsNewAdapter) :
    (View) -> CommentOthersBlockHolder {

    override fun invoke(v: View) = CommentOthersBlockHolder(v, adapter.formatter)
}
