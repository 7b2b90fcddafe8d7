/*
 * Function object that wraps an inflated item view in an InvestMoodNewsHolder.
 */
package inv.feature.infoservice.research.api.view.adapter

import android.view.View
import app.recycler.BaseViewHolder

internal object InvestMoodNewsHolderFactory : (View) -> BaseViewHolder<Any> {

    override fun invoke(itemView: View) = InvestMoodNewsHolder(itemView)
}
