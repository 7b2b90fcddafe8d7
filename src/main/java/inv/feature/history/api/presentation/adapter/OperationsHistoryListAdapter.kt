/*
 * Builds a list adapter for operation history rows by registering one delegate per view-state
 * type, each pairing a view-holder factory with a type check on the item. The constructor
 * callbacks and the expandable flag are handed to the holders created for matching rows, while the
 * empty-state holder comes wholly from the caller's factory. ViewStateDiffCallback compares items
 * between list updates. All delegates are registered in the init block, so they exist before any
 * item is bound.
 */
package inv.feature.history.api.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.history.EmptyViewState
import app.history.ErrorViewState
import app.history.HistoryGroupHeaderViewState
import app.history.HistoryItem
import app.history.HistoryItemViewState
import app.history.LoadingViewState
import app.history.SuccessViewState
import historyui.HistoryGroupHeaderViewHolder
import historyui.HistoryItemViewHolder
import historyui.ProgressBarViewHolder
import app.welsaria.diff.StoryCellActions
import app.welsaria.diff.ViewStateDiffCallback
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import inv.coreui.adapter.BaseAdapter
import research.holder.MoodViewHolder
import ru.melrano.investor.R

class OperationsHistoryListAdapter(
    @JvmField val onItemClick: (HistoryItemViewState) -> Unit,
    @JvmField val onItemLongClick: (HistoryItemViewState) -> Unit,
    @JvmField val isExpandable: Boolean,
    @JvmField val onRetry: () -> Unit,
    @JvmField val onActionClick: () -> Unit,
    emptyViewHolderFactory: (parent: ViewGroup) -> BaseViewHolder<EmptyViewState>
) : BaseAdapter<HistoryItem>(diffCallback = ViewStateDiffCallback()) {

    init {
        // Item rows inflate their layout with attachToRoot false, so the parent supplies layout
        // params without the view being attached yet; each holder receives the click and
        // long-click callbacks and the expandable flag.
        addDelegate(
            FunctionalAdapterDelegate(
                { parent ->
                    HistoryItemViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.operation_history_item_layout, parent, false),
                        this@OperationsHistoryListAdapter.onItemClick,
                        this@OperationsHistoryListAdapter.onItemLongClick,
                        this@OperationsHistoryListAdapter.isExpandable
                    )
                },
                { it is HistoryItemViewState }
            )
        )

        // Group headers need no callbacks, only the inflated header layout.
        addDelegate(
            FunctionalAdapterDelegate(
                { parent ->
                    HistoryGroupHeaderViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.operation_history_group_header, parent, false)
                    )
                },
                { it is HistoryGroupHeaderViewState }
            )
        )

        // Explicit type arguments fix the delegate's holder type as BaseViewHolder<HistoryItem>,
        // matching the cast below; ErrorViewState items get this holder with onRetry passed in.
        addDelegate(
            FunctionalAdapterDelegate<HistoryItem, HistoryItem, BaseViewHolder<HistoryItem>>(
                {
                    // The suppression covers the cast of MoodViewHolder to
                    // BaseViewHolder<HistoryItem>, which generic erasure keeps from being checked
                    // when it runs.
                    @Suppress("UNCHECKED_CAST")
                    MoodViewHolder(
                        LayoutInflater.from(it.context)
                            .inflate(R.layout.loading_next_layout, it, false),
                        this@OperationsHistoryListAdapter.onRetry
                    ) as BaseViewHolder<HistoryItem>
                },
                { it is ErrorViewState }
            )
        )

        // SuccessViewState items are shown with the progress bar holder and take no callbacks.
        addDelegate(
            FunctionalAdapterDelegate(
                {
                    ProgressBarViewHolder(
                        LayoutInflater.from(it.context)
                            .inflate(R.layout.history_item_progress_bar, it, false)
                    )
                },
                { it is SuccessViewState }
            )
        )

        // LoadingViewState items use StoryCellActions, inflated from the error view layout, with
        // onActionClick attached.
        addDelegate(
            FunctionalAdapterDelegate(
                {
                    StoryCellActions(
                        LayoutInflater.from(it.context)
                            .inflate(R.layout.history_item_error_view, it, false),
                        this@OperationsHistoryListAdapter.onActionClick
                    )
                },
                { it is LoadingViewState }
            )
        )

        // The caller's factory is used as given, so the empty-state layout and its behaviour are
        // set outside this adapter.
        addDelegate(
            FunctionalAdapterDelegate(
                emptyViewHolderFactory,
                { it is EmptyViewState }
            )
        )
    }
}
