/*
 * Turns each kind of adapter data change into one Unit signal on the producer; positions and
 * counts are ignored.
 */
package inv.requkler.scroll

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope

class AdapterChangeTrigger(
    private val producer: ProducerScope<Unit>,
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        // trySend never suspends and its result is ignored, so a signal the channel can't take is
        // dropped.
        producer.trySend(Unit)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        producer.trySend(Unit)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        producer.trySend(Unit)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        producer.trySend(Unit)
    }

    override fun onItemRangeMoved(positionStart: Int, toPosition: Int, itemCount: Int) {
        producer.trySend(Unit)
    }
}
