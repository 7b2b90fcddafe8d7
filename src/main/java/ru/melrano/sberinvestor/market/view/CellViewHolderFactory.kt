/*
 * Picks the holder type from the adapter's compact flag and passes the adapter's item-click
 * handler to either holder.
 */
package ru.melrano.sberinvestor.market.view

import android.view.View
import app.recycler.BaseViewHolder
import app.velnotro.ui.BondCellViewHolder
import app.velnotro.ui.ChangeCellViewHolder

class CellViewHolderFactory(private val adapter: MarketItemsAdapter) : Function1<View, BaseViewHolder<*>> {
    override fun invoke(view: View): BaseViewHolder<*> {
        // Read on every call, so holders created after the flag changes follow the new value.
        val isCompact = adapter.isCompact
        val onItemClick = adapter.onItemClick
        return if (isCompact) {
            BondCellViewHolder(view, onItemClick)
        } else {
            ChangeCellViewHolder(view, onItemClick, false)
        }
    }
}
