package viewholder

import android.view.View
import app.analytics.tracker.AnalyticsTracker
import app.clicks2.ClickListeners
import app.recycler.BaseViewHolder
import app.welvelio.state.HintItem

/**
 * The beginner's hint row of the ideas list; a tap on it runs [itemClick].
 */
class CategoryViewHolder(
    view: View,
    private val itemClick: () -> Unit,
    private val analyticsTracker: AnalyticsTracker,
) : BaseViewHolder<HintItem>(view) {

    init {
        ClickListeners.setThrottledClickListener({ itemClick() }, view)
    }
}
