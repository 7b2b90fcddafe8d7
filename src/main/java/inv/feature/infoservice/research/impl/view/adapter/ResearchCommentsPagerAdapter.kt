/*
 * Sets up a paging adapter that shows research comments mixed with day separators in one list
 * typed Any. Rows are compared through HashDiffCallback. Two delegates are passed to
 * addListChangedListener. One inflates item_research_comment into ResearchCommentViewHolder for
 * ResearchCommentViewState items, and the other inflates item_research_day_separator into
 * MultiViewHolder for ResearchSeparatorViewState items.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.ViewGroup
import app.feed.comment.MultiViewHolder
import app.feed.comment.ResearchCommentViewHolder
import inv.coreui.adapter.InvPagingAdapter
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import app.recycler.FunctionalAdapterDelegate
import app.recycler.HashDiffCallback
import ru.melrano.investor.R
import app.research.ResearchSeparatorViewState
import unnamed.FunctionLibrary

internal class ResearchCommentsPagerAdapter : InvPagingAdapter<Any>(HashDiffCallback()) {

    init {

        addListChangedListener(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    val root = FunctionLibrary.inflate(parent, R.layout.item_research_comment, parent, false)
                    // The comment holder is built from the inflated view alone; this adapter
                    // passes it no callback.
                    ResearchCommentViewHolder(root)
                },
                { item: Any? -> item is ResearchCommentViewState }
            )
        )
        addListChangedListener(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    val root = FunctionLibrary.inflate(parent, R.layout.item_research_day_separator, parent, false)
                    MultiViewHolder(root, 0)
                },
                { item: Any? -> item is ResearchSeparatorViewState }
            )
        )
    }
}
