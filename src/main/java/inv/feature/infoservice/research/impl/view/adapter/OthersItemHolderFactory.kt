/*
 * Builds holders for single entries of the others list: it inflates the others item layout, then
 * calls the injected factory, which ResearchCommentDetailsOthersAdapter supplies as
 * ResearchItemViewHolderFactory.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import ru.melrano.investor.R
import unnamed.inflateView

class OthersItemHolderFactory(
    private val factory: (View) -> BaseViewHolder<*>
) : (ViewGroup) -> BaseViewHolder<*> {

    override fun invoke(parent: ViewGroup): BaseViewHolder<*> {
        val view = parent.inflateView(R.layout.item_research_comment_others_item, parent, false)
        return factory(view)
    }
}
