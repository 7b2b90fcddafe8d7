/*
 * Builds the holder for the authors row: it inflates the authors item layout inside the given
 * parent, then hands that view to the injected view-to-holder factory.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import ru.melrano.investor.R
import unnamed.inflateView

class AuthorsHolderFactory(
    private val factory: (View) -> BaseViewHolder<*>
) : (ViewGroup) -> BaseViewHolder<*> {

    override fun invoke(parent: ViewGroup): BaseViewHolder<*> {
        val view = parent.inflateView(R.layout.item_research_comment_authors, parent, false)
        return factory(view)
    }
}
