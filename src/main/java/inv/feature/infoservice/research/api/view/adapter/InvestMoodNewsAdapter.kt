/*
 * Adapter with a single delegate: items that are ResearchDailyNewsInfo get the news item layout,
 * bound by InvestMoodNewsHolder.
 */
package inv.feature.infoservice.research.api.view.adapter

import inv.coreui.adapter.BaseAdapter
import app.recycler.FunctionalAdapterDelegate

class InvestMoodNewsAdapter : BaseAdapter<Any>() {

    init {
        addDelegate(
            FunctionalAdapterDelegate(
                InvestMoodNewsItemFactory(InvestMoodNewsHolderFactory),
                ResearchDailyNewsInfoPredicate
            )
        )
    }
}
