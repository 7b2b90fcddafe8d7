/*
 * Feeds a RecyclerView showing market depth, turning a list of MarketDepthViewState objects into
 * rows. The init block registers five delegates, each building a holder from its own layout for
 * one state type: depth rows, no supply, no demand, error and loading. The base adapter gets
 * DepthDiffCallback, which decides how list updates are matched.
 */
package ru.melrano.sberinvestor.market.view.depth

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.market4.CaptionViewHolder
import app.market4.DividerViewHolder
import app.market4.LoadingViewHolder
import app.market4.MarketDepthViewHolder
import depth.state.MarketDepthErrorViewState
import depth.state.MarketDepthItem
import depth.state.MarketDepthLoadingViewState
import depth.state.MarketDepthViewState
import depth.state.NoDemandViewState
import depth.state.NoSupplyViewState
import inv.coreui.adapter.BaseRecyclerAdapter
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import unnamed.FunctionLibrary
import java.math.BigDecimal

/**
 * onOrderAction is passed only to MarketDepthViewHolder instances, so only depth rows get it; when
 * it is left null, those rows receive null.
 */
class MarketDepthAdapter(
    val onOrderAction: ((BigDecimal, Boolean) -> Unit)? = null
) : BaseRecyclerAdapter<MarketDepthViewState>(DepthDiffCallback()) {

    init {
        // Each delegate pairs a view holder factory with a check for the item type it renders.
        delegatesManager.delegates.add(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    MarketDepthViewHolder(
                        FunctionLibrary.inflate(parent, R.layout.market_depth_item_view, parent, false),
                        onOrderAction
                    )
                },
                { it is MarketDepthItem })
        )
        // The no-supply state uses DividerViewHolder with its own layout and gets no callback.
        delegatesManager.delegates.add(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    DividerViewHolder(
                        FunctionLibrary.inflate(parent, R.layout.market_depth_no_supply_view, parent, false)
                    )
                },
                { it is NoSupplyViewState })
        )
        delegatesManager.delegates.add(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    CaptionViewHolder(
                        FunctionLibrary.inflate(parent, R.layout.market_depth_no_demand_view, parent, false)
                    )
                },
                { it is NoDemandViewState })
        )
        // The error and loading delegates also take no callback; these holders only inflate their
        // layouts.
        delegatesManager.delegates.add(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    DepthErrorViewHolder(
                        FunctionLibrary.inflate(parent, R.layout.market_depth_error_view, parent, false)
                    )
                },
                { it is MarketDepthErrorViewState })
        )
        delegatesManager.delegates.add(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    LoadingViewHolder(
                        FunctionLibrary.inflate(parent, R.layout.market_depth_loading_view, parent, false)
                    )
                },
                { it is MarketDepthLoadingViewState })
        )
    }

    class DepthDiffCallback : DiffUtil.ItemCallback<MarketDepthViewState>() {
        override fun areContentsTheSame(
            oldItem: MarketDepthViewState,
            newItem: MarketDepthViewState
        ): Boolean {
            // This relies on the states' equals, so any field that equals compares causes a rebind
            // when it changes.
            return oldItem == newItem
        }

        // Depth rows are the same item when their type matches; other states compare by equality.
        override fun areItemsTheSame(
            oldItem: MarketDepthViewState,
            newItem: MarketDepthViewState
        ): Boolean {
            // Two depth rows with the same type but different numbers count as the same item with
            // changed contents, so the row is rebound in place rather than removed and inserted.
            return if (oldItem is MarketDepthItem && newItem is MarketDepthItem) {
                oldItem.type == newItem.type
            } else {
                // For other states identity means full equality, so a changed error state is
                // replaced rather than rebound.
                oldItem == newItem
            }
        }
    }
}
