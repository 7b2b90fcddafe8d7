/*
 * Wraps an inflated view in a new ItemViewHolder; stateless, so one shared instance serves all.
 */
package ru.melrano.sberinvestor.market.view

import android.view.View
import app.ui.holder.ItemViewHolder

object ItemViewHolderFactory : Function1<View, ItemViewHolder> {
    override fun invoke(view: View): ItemViewHolder {
        return ItemViewHolder(view)
    }
}
