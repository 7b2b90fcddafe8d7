/*
 * Recycler adapter that shows a mixed list of account items, choosing a view holder by the runtime
 * class of each item. The init block registers three delegates, and each one pairs a factory
 * (inflate a layout, build a holder) with a type check on the item. The optional click callbacks
 * from the constructor are handed to the holders unchanged, and item changes are diffed through
 * ViewStateDiffCallback.
 */
package share.app.view

import accountstate.ActionViewHolder
import accountstate.ActiveAccountViewState
import accountstate.FinalPlaceholderViewState
import accountstate.InactiveAccountViewState
import accountstate.InactiveDescriptionViewHolder
import accountstate.ListItem
import accountstate.PortfolioItemHolder
import accountstate.ViewStateDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import inv.coreui.adapter.BaseAdapter
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R

/**
 * Every callback defaults to null, so a screen can leave out any click it does not handle.
 */
class AccountAdapter(
        private val onAccountClick: ((ActiveAccountViewState) -> Unit)? = null,
        private val onLinkClick: ((String) -> Unit)? = null,
        private val onRetryClick: (() -> Unit)? = null,
        private val onMoreClick: (() -> Unit)? = null
) : BaseAdapter<ListItem>(diffCallback = ViewStateDiffCallback()) {

    init {
        // Active accounts use account_item, and their holder gets onAccountClick; inflate with
        // attachToRoot false leaves attaching the view to the RecyclerView.
        register(FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    PortfolioItemHolder(
                            LayoutInflater.from(parent.context).inflate(R.layout.account_item, parent, false),
                            onAccountClick
                    )
                },
                { item -> item is ActiveAccountViewState }
        ))
        // Inactive accounts get the retry and link callbacks together, passed in that order.
        register(FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    InactiveDescriptionViewHolder(
                            LayoutInflater.from(parent.context).inflate(R.layout.iis_inactive_account_item, parent, false),
                            onRetryClick,
                            onLinkClick
                    )
                },
                { item -> item is InactiveAccountViewState }
        ))
        // Final placeholder rows receive only onMoreClick; an item that is none of these three
        // classes matches no delegate registered here.
        register(
                FunctionalAdapterDelegate(
                        { parent: ViewGroup ->
                            ActionViewHolder(
                                    LayoutInflater.from(parent.context).inflate(R.layout.final_placeholder_account_item, parent, false),
                                    onMoreClick
                            )
                        },
                        { item -> item is FinalPlaceholderViewState }
                )
        )
    }
}
