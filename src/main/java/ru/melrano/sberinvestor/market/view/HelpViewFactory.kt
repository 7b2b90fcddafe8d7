/*
 * Inflates the fmt_help layout against the given parent and passes the view to the wrapped
 * view-to-holder factory, so this class decides only the layout.
 */
package ru.melrano.sberinvestor.market.view

import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import ru.melrano.investor.R
import unnamed.inflateView

class HelpViewFactory(private val factory: Function1<View, BaseViewHolder<*>>) : Function1<ViewGroup, BaseViewHolder<*>> {
    override fun invoke(parent: ViewGroup): BaseViewHolder<*> {
        return factory(parent.inflateView(R.layout.fmt_help, parent, false))
    }
}
