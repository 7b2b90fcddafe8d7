/*
 * Lists portfolio asset states in a RecyclerView and binds each one through a
 * SupplementaryViewHolder. Every holder gets the adapter's resource provider and both callbacks,
 * so instrument and action clicks reach whoever built the adapter. ItemDiffCallback decides how
 * list updates are applied.
 */
package ru.melrano.sberinvestor.market.view.history

import androidx.recyclerview.widget.DiffUtil
import inv.coreui.adapter.BaseAdapter
import inv.network.entity.enums.InstrumentType
import portfolio.view.PortfolioAssetsViewState
import provider.ResourceProvider
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import supplementary.SupplementaryViewHolder
import unnamed.inflateView

internal class SupplementaryAdapter(
    val settings: ResourceProvider,
    val onInstrumentClick: (type: InstrumentType) -> Unit,
    val onAction: () -> Unit
) : BaseAdapter<PortfolioAssetsViewState>(
    diffCallback = ItemDiffCallback()
) {

    init {
        // This is the only delegate, and its predicate accepts every item because each item is
        // already a PortfolioAssetsViewState.
        addDelegate(
            FunctionalAdapterDelegate<PortfolioAssetsViewState, PortfolioAssetsViewState, SupplementaryViewHolder>(
                { parent ->
                    val v = parent.inflateView(
                        R.layout.history_item_stoploss_view,
                        parent,
                        false
                    )
                    SupplementaryViewHolder(v, settings, onInstrumentClick, onAction)
                },
                { it is PortfolioAssetsViewState },
            )
        )
    }

    /**
     * Дифф-коллбэк элементов
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<PortfolioAssetsViewState>() {

        /**
         * Identity is instrument type, count and all-markets offer price taken together, so a new
         * count or price is seen as a removed item plus an inserted one, not as a change.
         */
        override fun areItemsTheSame(
            oldItem: PortfolioAssetsViewState,
            newItem: PortfolioAssetsViewState
        ): Boolean =
            oldItem.instrumentType == newItem.instrumentType &&
                    oldItem.instrumentCount == newItem.instrumentCount &&
                    oldItem.offerPriceAllMarkets == newItem.offerPriceAllMarkets

        /**
         * Items that pass areItemsTheSame are reported as unchanged, so no rebind is requested for
         * them.
         */
        override fun areContentsTheSame(
            oldItem: PortfolioAssetsViewState,
            newItem: PortfolioAssetsViewState
        ): Boolean = true
    }
}
