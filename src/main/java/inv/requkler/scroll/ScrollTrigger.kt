/*
 * Sends a Unit signal on the producer for each scroll event, ignoring the distances and the send
 * result.
 */
package inv.requkler.scroll

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope

class ScrollTrigger(
    private val producer: ProducerScope<Unit>,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        producer.trySend(Unit)
    }
}
