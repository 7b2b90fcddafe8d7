/*
 * Builds the holder for the selection button row: it inflates the selection button item layout
 * inside the given parent and passes the view to the injected factory.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import ru.melrano.investor.R
import unnamed.inflateView

class SelectionButtonHolderFactory(
    private val factory: (View) -> BaseViewHolder<*>
) : (ViewGroup) -> BaseViewHolder<*> {

    override fun invoke(parent: ViewGroup): BaseViewHolder<*> {
        val view = parent.inflateView(R.layout.item_research_comment_selection_button, parent, false)
        return factory(view)
    }
}
