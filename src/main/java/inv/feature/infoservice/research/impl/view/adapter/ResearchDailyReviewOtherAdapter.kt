/*
 * Displays research daily review items as rows of the "other reviews" list. A single delegate is
 * registered at construction: it inflates the row layout into a ReviewItemViewHolder for each new
 * row and accepts only ResearchDailyViewState items.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import research.holder.ResearchItemViewHolder as ReviewItemViewHolder
import inv.coreui.adapter.BaseAdapter
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState
import app.recycler.FunctionalAdapterDelegate
import app.recycler.BaseViewHolder
import ru.melrano.investor.R

/**
 * Адаптер других обзоров.
 */
internal class ResearchDailyReviewOtherAdapter : BaseAdapter<ResearchDailyViewState>() {

    init {
        // The row view is inflated without attaching to the parent, and the holder is cast
        // unchecked to the adapter's holder type. The second lambda rejects null and any other
        // type, so only ResearchDailyViewState items use this delegate.
        addDelegate(
            FunctionalAdapterDelegate<ResearchDailyViewState, ResearchDailyViewState, BaseViewHolder<ResearchDailyViewState>>(
                { parent: ViewGroup ->
                    @Suppress("UNCHECKED_CAST")
                    ReviewItemViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_research_daily_review_others_item,
                            parent,
                            false
                        ),
                        1
                    ) as BaseViewHolder<ResearchDailyViewState>
                },
                { item: Any? ->
                    item is ResearchDailyViewState        }
            )
        )
    }
}
