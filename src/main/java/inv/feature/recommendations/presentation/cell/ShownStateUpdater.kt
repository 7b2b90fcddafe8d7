/*
 * Keeps one coroutine job tied to a nullable position. Each change to a new non-null value cancels
 * the current job and launches a replacement on the Default dispatcher. A change to null only
 * cancels. Assigning an equal value does nothing.
 */
package inv.feature.recommendations.presentation.cell

import androidx.recyclerview.widget.LinearLayoutManager
import app.cells.HeaderedItemList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.sollevel.SelectionGroup
import kotlin.properties.Delegates

internal class ShownStateUpdater(
    internal val layoutManager: LinearLayoutManager,
    internal val adapter: HeaderedItemList,
    private val scope: CoroutineScope,
    internal val onPositionChanged: (Int, SelectionGroup) -> Unit
) {

    /** Текущая позиция */
    var position: Int? by Delegates.observable<Int?>(null) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            if (newValue == null) {
                job?.cancel()
            } else {
                job?.cancel()
                job = scope.launch(Dispatchers.Default) { }
                // The identity check lets only the latest job clear the field when it completes,
                // so a cancelled earlier job that finishes late cannot null out its replacement.
                job?.let { started -> started.invokeOnCompletion { if (job === started) job = null } }
            }
        }
    }

    /** Джоба */
    private var job: Job? = null
}
