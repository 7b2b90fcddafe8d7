package inv.requkler.scroll

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope

/**
 * Every data change re-runs the visibility check even without scrolling; a failed trySend is
 * dropped.
 */
class AdapterChangeTrigger(
    private val producer: ProducerScope<Unit>,
) : RecyclerView.f_2() {
    override fun a() {
        producer.trySend(Unit)
    }

    override fun b(positionStart: Int, itemCount: Int) {
        producer.trySend(Unit)
    }

    override fun d(positionStart: Int, itemCount: Int) {
        producer.trySend(Unit)
    }

    override fun e(positionStart: Int, itemCount: Int) {
        producer.trySend(Unit)
    }

    override fun f(positionStart: Int, itemCount: Int) {
        producer.trySend(Unit)
    }
}
