/*
 * Wraps an inflated view in a new FooterViewHolder, always passing false as its second argument.
 */
package ru.melrano.sberinvestor.market.view

import android.view.View
import app.velnotro.ui.FooterViewHolder

object FooterViewHolderFactory : Function1<View, FooterViewHolder> {
    override fun invoke(view: View): FooterViewHolder {
        return FooterViewHolder(view, false)
    }
}
