package app.ui.spans

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs [onEnd] once a scroll shows the last item of [adapter], unless [isDone] says it has
 * already run (the action sets what [isDone] reads).
 */
class ScrollToEndListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val onEnd: () -> Unit,
    private val isDone: () -> Boolean,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (isDone()) return
        if (adapter.itemCount > 0 && !recyclerView.canScrollVertically(1)) {
            onEnd()
        }
    }
}
