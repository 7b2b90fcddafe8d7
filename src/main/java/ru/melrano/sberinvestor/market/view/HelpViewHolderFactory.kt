/*
 * Creates a HelpViewHolder for a view, handing it the adapter's onAction value as read at creation
 * time.
 */
package ru.melrano.sberinvestor.market.view

import android.view.View

class HelpViewHolderFactory(private val adapter: MarketItemsAdapter) : Function1<View, HelpViewHolder> {
    override fun invoke(view: View): HelpViewHolder {
        return HelpViewHolder(view, adapter.onAction)
    }
}
