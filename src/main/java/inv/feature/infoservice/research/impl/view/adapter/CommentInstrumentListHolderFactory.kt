/*
 * Wraps an inflated view in a CommentInstrumentListHolder, passing the adapter's onReport callback
 * as read when each holder is created.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.CommentInstrumentListHolder

internal class CommentInstrumentListHolderFactory(private val adapter: ResearchCommentDetailsNewAdapter) :
    (View) -> CommentInstrumentListHolder {

    override fun invoke(v: View) = CommentInstrumentListHolder(v, adapter.onReport)
}
