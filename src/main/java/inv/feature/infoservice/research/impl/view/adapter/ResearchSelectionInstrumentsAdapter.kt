package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import inv.coreui.adapter.BaseAdapter
import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState
import app.recycler.FunctionalAdapterDelegate
import app.graphql.adapter.AuthorAdapter
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery
import ru.melrano.investor.R
import unnamed.inflateView

/**
 * Each delegate claims items by type: selection items get a row built with onItemAction, and
 * shimmer items get a placeholder row.
 */
class ResearchSelectionInstrumentsAdapter(
    private val onItemAction: (id: String, title: String, ticker: String) -> Unit
) : BaseAdapter<Any>() {
    init {
        register(FunctionalAdapterDelegate(
            {
                GetSelectionQuery(
                    it.inflateView<View>(R.layout.item_research_comment_selection_instrument, it, false),
                    onItemAction
                )
            },
            {
                it is ResearchCommentDetailsViewState.Selection.SelectionItem
            }
        ))
        // The shimmer row takes no callback, so placeholder items have no action.
        register(
            FunctionalAdapterDelegate(
                { AuthorAdapter(it.inflateView<View>(R.layout.selection_shimmer_instrument, it, false)) },
                { it is ResearchCommentDetailsViewState.Selection.SelectionShimmerItem })
        )
    }
}
