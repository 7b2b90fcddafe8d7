/*
 * Creates a news row for a parent: it inflates the invest mood news item layout through
 * FunctionLibrary and hands the view to the injected holder factory.
 */
package inv.feature.infoservice.research.api.view.adapter

import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import ru.melrano.investor.R
import unnamed.FunctionLibrary

internal class InvestMoodNewsItemFactory(
    private val holderFactory: (View) -> BaseViewHolder<Any>
) : (ViewGroup) -> BaseViewHolder<Any> {

    override fun invoke(parent: ViewGroup): BaseViewHolder<Any> {
        val view = FunctionLibrary.inflate(parent, R.layout.invest_mood_news_item, parent, false)
        return holderFactory(view)
    }
}
