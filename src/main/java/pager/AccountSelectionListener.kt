package pager

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the card that a snapping list settles on: when the scroll comes to rest, the snapped
 * view's adapter position goes to [onSelected], once per change of position.
 */
class AccountSelectionListener(
    private val snapHelper: SnapHelper,
    private val onSelected: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    private var lastPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val view = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(view)
        if (position != RecyclerView.NO_POSITION && position != lastPosition) {
            lastPosition = position
            onSelected(position)
        }
    }
}
