/*
 * Builds the holder for the disclaimer row: it inflates the disclaimer item layout inside the
 * given parent and passes that view to the injected view-to-holder factory.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import ru.melrano.investor.R
import unnamed.inflateView

class DisclaimerHolderFactory(
    private val factory: (View) -> BaseViewHolder<*>
) : (ViewGroup) -> BaseViewHolder<*> {

    override fun invoke(parent: ViewGroup): BaseViewHolder<*> {
        val view = parent.inflateView(R.layout.item_research_comment_disclaimer, parent, false)
        return factory(view)
    }
}
