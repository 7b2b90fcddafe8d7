package ee0

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.infoservice.welvelio.coreui.model.cell.MarketWelveLioCarouselCell
import inv.requkler.RequklerAdapter

/**
 * Runs [onAction] when a scroll brings the market's invest ideas carousel into view, unless
 * [filter] says it has already run (the action sets what the filter reads).
 */
class CellScrollHandler(
    private val adapter: RequklerAdapter,
    private val onAction: () -> Unit,
    private val filter: () -> Boolean,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (filter()) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        if ((first..last).any { adapter.getItemAt(it) is MarketWelveLioCarouselCell }) {
            onAction()
        }
    }
}
