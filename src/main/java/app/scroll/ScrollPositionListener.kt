package app.scroll

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the adapter position that [snapHelper] snaps a list to, once the list comes to rest on a
 * position other than the last one reported.
 */
class ScrollPositionListener(
    private val snapHelper: SnapHelper,
    private val onPositionChanged: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    /** The last position reported; NO_POSITION before the first. */
    var snapPosition = RecyclerView.NO_POSITION
        private set

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position
            onPositionChanged(position)
        }
    }
}
