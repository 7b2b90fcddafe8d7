/*
 * Builds the holder for the instrument list row: it inflates the instrument list item layout
 * inside the given parent and passes the view to the injected factory.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import ru.melrano.investor.R
import unnamed.inflateView

class InstrumentListHolderFactory(
    private val factory: (View) -> BaseViewHolder<*>
) : (ViewGroup) -> BaseViewHolder<*> {

    override fun invoke(parent: ViewGroup): BaseViewHolder<*> {
        val view = parent.inflateView(R.layout.item_research_comment_instrument_list, parent, false)
        return factory(view)
    }
}
