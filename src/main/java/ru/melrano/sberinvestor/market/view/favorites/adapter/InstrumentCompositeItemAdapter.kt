/*
 * Builds the list adapter for instrument rows: its init block registers one delegate that accepts
 * every InstrumentViewState item and creates the holders for it. The base adapter works out list
 * changes with an ItemDiffCallback.
 */
package ru.melrano.sberinvestor.market.view.favorites.adapter

import android.view.View
import android.view.ViewGroup
import app.velnotro.ui.BondCellViewHolder
import app.velnotro.ui.ChangeCellViewHolder
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import inv.coreui.adapter.BaseAdapter
import instrument.view.InstrumentViewState
import ui.diff.ItemDiffCallback
import ru.melrano.investor.R
import unnamed.inflate

class InstrumentCompositeItemAdapter(
    private val onItemClick: (InstrumentViewState) -> Unit,
    val compactMode: Boolean
) : BaseAdapter<InstrumentViewState>(
    diffCallback = ItemDiffCallback()
) {

    init {

        // Picks the holder class from compactMode once, at construction time. Both kinds bind the
        // same cell layout and forward taps to onItemClick.
        val viewHolderFactory: (View) -> BaseViewHolder<InstrumentViewState> = { view ->
            if (compactMode) {
                BondCellViewHolder(view, onItemClick)
            } else {
                ChangeCellViewHolder(view, onItemClick, false)
            }
        }
        // Inflates the cell layout and wraps it in the holder chosen above
        val viewHolderCreator: (ViewGroup) -> BaseViewHolder<InstrumentViewState> =
            { viewGroup ->
                viewHolderFactory(viewGroup.inflate(R.layout.requkler_product_cell, viewGroup, false))
            }
        val functionalAdapterDelegate = FunctionalAdapterDelegate(
            viewHolderCreator
        ) {
            // Claims every item of this type in the list.
            it is InstrumentViewState
        }
        addDelegate(functionalAdapterDelegate)
    }
}
