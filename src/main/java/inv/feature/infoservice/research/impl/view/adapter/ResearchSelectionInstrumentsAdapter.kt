/*
 * Shows a list that mixes selection instrument rows with shimmer placeholder rows. The init block
 * registers two delegates, and each one pairs a holder factory with a type check on the item.
 * Instrument rows inflate their own layout and get the onItemAction callback, which receives an
 * id, a title and a ticker. Shimmer rows inflate a separate placeholder layout and take no
 * callback.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import inv.coreui.adapter.BaseAdapter
import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState
import app.recycler.FunctionalAdapterDelegate
import app.recycler.BaseViewHolder
import research.review.ui.SelectionInstrumentHolder
import research.review.ui.SelectionShimmerHolder
import ru.melrano.investor.R
import unnamed.inflateView
import research.AuthorAdapter
import research.GetSelectionQuery

class ResearchSelectionInstrumentsAdapter(
    private val onItemAction: (id: String, title: String, ticker: String) -> Unit
) : BaseAdapter<Any>() {
    init {
        addDelegate(FunctionalAdapterDelegate<Any, Any, BaseViewHolder<Any>>(
            {
                // The holder is cast to BaseViewHolder<Any> because the delegate is declared over
                // Any, which is why the unchecked warning is suppressed.
                @Suppress("UNCHECKED_CAST")
                SelectionInstrumentHolder(
                    it.inflateView(R.layout.item_research_comment_selection_instrument, it, false),
                    onItemAction
                ) as BaseViewHolder<Any>
            },
            {
                // Only SelectionItem instances are routed to this delegate, and
                // SelectionShimmerItem goes to the second one.
                it is ResearchCommentDetailsViewState.Selection.SelectionItem
            }
        ))
        addDelegate(
            FunctionalAdapterDelegate<Any, Any, BaseViewHolder<Any>>(
                {
                    @Suppress("UNCHECKED_CAST")
                    SelectionShimmerHolder(it.inflateView(R.layout.selection_shimmer_instrument, it, false)) as BaseViewHolder<Any>
                },
                { it is ResearchCommentDetailsViewState.Selection.SelectionShimmerItem })
        )
    }
}
