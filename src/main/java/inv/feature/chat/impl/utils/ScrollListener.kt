/*
 * Sends the first visible position into the producer channel on each scroll callback.
 */
package inv.feature.chat.impl.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope

internal class ScrollListener(
    private val scope: ProducerScope<Int>,
    private val manager: LinearLayoutManager,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        // trySend neither suspends nor throws inside the UI callback; when the channel is full or
        // closed, the position is dropped.
        scope.trySend(manager.findFirstVisibleItemPosition())
    }
}
