/*
 * Inflates the account_item layout against the parent, passing false as the last argument, and
 * gives the resulting view to the injected creator, which builds the holder.
 */
package ru.melrano.sberinvestor.market.presentation.trade

import android.view.View
import android.view.ViewGroup
import unnamed.inflate
import app.recycler.BaseViewHolder
import ru.melrano.investor.R

internal class AccountHolderInflater(
    private val create: (View) -> BaseViewHolder<*>
) : (ViewGroup) -> BaseViewHolder<*> {

    override fun invoke(parent: ViewGroup): BaseViewHolder<*> = create(parent.inflate(R.layout.account_item, parent, false))
}
