/*
 * Wraps a row view in a PortfolioItemHolder with a null second argument and returns the adapter's
 * inner AccountViewHolder for it.
 */
package ru.melrano.sberinvestor.market.presentation.trade

import accountstate.PortfolioItemHolder
import android.view.View
import app.recycler.BaseViewHolder

internal class AccountHolderCreator(
    private val marketAccountAdapter: MarketAccountAdapter
) : (View) -> BaseViewHolder<*> {

    override fun invoke(view: View) = marketAccountAdapter.AccountViewHolder(PortfolioItemHolder(view, null))
}
