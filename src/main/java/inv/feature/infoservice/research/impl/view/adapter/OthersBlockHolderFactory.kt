/*
 * Builds the holder for the others block row: it inflates the others block item layout inside the
 * given parent and passes the view to the injected factory.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import ru.melrano.investor.R
import unnamed.inflateView

class OthersBlockHolderFactory(
    private val factory: (View) -> BaseViewHolder<*>
) : (ViewGroup) -> BaseViewHolder<*> {

    override fun invoke(parent: ViewGroup): BaseViewHolder<*> {
        val view = parent.inflateView(R.layout.item_research_comments_others_block, parent, false)
        return factory(view)
    }
}
