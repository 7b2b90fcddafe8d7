/*
 * Shows a list of ResearchCommentViewState items through one registered delegate: each item the
 * matcher accepts gets an others item layout wrapped in a ResearchItemViewHolder.
 */
package inv.feature.infoservice.research.impl.view.adapter

import inv.coreui.adapter.BaseAdapter
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import app.recycler.FunctionalAdapterDelegate
import app.recycler.BaseViewHolder
import android.view.ViewGroup

internal class ResearchCommentDetailsOthersAdapter : BaseAdapter<ResearchCommentViewState>() {

    init {
        // The holder factory is declared to return a star-typed BaseViewHolder, so it is cast to
        // the typed factory the delegate expects; the cast is not checked at runtime.
        addDelegate(
            @Suppress("UNCHECKED_CAST")
            FunctionalAdapterDelegate<ResearchCommentViewState, ResearchCommentViewState, BaseViewHolder<ResearchCommentViewState>>(
                OthersItemHolderFactory(
                    ResearchItemViewHolderFactory
                ) as (ViewGroup) -> BaseViewHolder<ResearchCommentViewState>,
                ResearchCommentViewStateMatcher
            )
        )
    }
}
