/*
 * Shows the daily review rows in a paged list by picking a view holder for each row type. Each
 * delegate registered in init pairs a factory, which inflates its row layout under the parent,
 * with a test on the item's class. That way the header, mood, news and show-all states each get
 * their own holder.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.ViewGroup
import app.daily.state.DailyHeaderViewState
import app.daily.state.DailyNewsViewState
import app.daily.state.DailyShowAllViewState
import app.daily.state.MoodViewState
import app.recycler.FunctionalAdapterDelegate
import app.recycler.HashDiffCallback
import app.recycler.OnItemClickListener
import inv.coreui.adapter.InvPagingAdapter
import research.holder.MoodViewHolder
import research.holder.NewsViewHolder
import research.holder.ResearchItemViewHolder
import research.holder.SimpleViewHolder
import ru.melrano.investor.R
import unnamed.FunctionLibrary

/**
 * The daily reviews' paged rows from DailyPagingSource: a date header, the mood card, the news
 * carousel and the row that opens the whole review. A news tap goes to [itemClickListener] as the
 * row taps do.
 */
internal class ResearchDailyPagingAdapter : InvPagingAdapter<Any>(HashDiffCallback()) {

    init {
        addListChangedListener(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    ResearchItemViewHolder(FunctionLibrary.inflate(parent, R.layout.item_research_daily_header, parent, false), 0)
                },
                { item: Any? -> item is DailyHeaderViewState }
            )
        )
        // Matched by MoodViewState, the mood card's holder takes no listener.
        addListChangedListener(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    MoodViewHolder(FunctionLibrary.inflate(parent, R.layout.item_research_daily_mood, parent, false))
                },
                { item: Any? -> item is MoodViewState }
            )
        )
        // The listener lambda reads itemClickListener when a tap happens, not when the holder is
        // made. A listener set after the rows exist therefore still gets news taps, and with none
        // set the tap is dropped.
        addListChangedListener(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    NewsViewHolder(
                        FunctionLibrary.inflate(parent, R.layout.item_research_daily_news, parent, false),
                        OnItemClickListener { view, item -> itemClickListener?.onItemClick(view, item) }
                    )
                },
                { item: Any? -> item is DailyNewsViewState }
            )
        )
        addListChangedListener(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    SimpleViewHolder(FunctionLibrary.inflate(parent, R.layout.item_research_daily_show_all, parent, false))
                },
                { item: Any? -> item is DailyShowAllViewState }
            )
        )
    }
}
