package inv.feature.tutorials.impl.presentation.fragment.topic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import scroll.scrollProgressPercent

/**
 * Keeps the furthest the topic's list has been scrolled, in percent, for the exit analytics.
 */
internal class TopicScrollListener(
    private val fragment: TopicFragment,
    private val recyclerView: RecyclerView,
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val progress = recyclerView.scrollProgressPercent().coerceAtMost(100)
        fragment.viewModel.apply {
            if (progress > scrollProgress) scrollProgress = progress
        }
    }
}
