/*
 * Handles a job's completion cause: a normal finish may report the selection, a cancellation
 * clears the tracked position, and any other failure is ignored.
 */
package inv.feature.recommendations.presentation.cell

import java.util.concurrent.CancellationException
import kotlin.Unit

// Reports the selection if it is still at the tracked position once the waiting job completes
internal class ShownStateCompletion(
    private val updater: ShownStateUpdater,
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        if (e == null) {
            val lv = updater.layoutManager.findFirstVisibleItemPosition()
            val expectedPos = updater.position
            // Scrolling away, or clearing the position while waiting, suppresses the report.
            if (expectedPos == null || lv != expectedPos) return
            val item = updater.adapter.getItem(lv) as? RegularSelectionCell
            if (item != null)
                updater.onPositionChanged(
                    lv,
                    item.item,
                )
        } else if (e is CancellationException) {
            updater.position = null
        }
    }
}
