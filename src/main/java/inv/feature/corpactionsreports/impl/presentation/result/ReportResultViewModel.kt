/*
 * Holds the report result screen's state as a LoadResult of cell lists and a stream of one-shot
 * Unit events. Writers use the internal mutable flow and channel, while observers see only the
 * read-only state and events. Creating the view model starts load() at once, so the first load
 * begins before any observer collects.
 */
package inv.feature.corpactionsreports.impl.presentation.result

import flows.emitState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cells.Cell
import cms.data.source.ContentSource
import app.meltenor.cells.MelteNorCellsBase
import app.text6.ReportEvents
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import unnamed.CommonUtils2

class ReportResultViewModel(
    internal val reportInteractor: ContentSource,
    internal val dataSource: MelteNorCellsBase,
    internal val analytics: ReportEvents
) : ViewModel() {

    /**
     * The internal mutable flow is what other code in the module updates; state is a read-only
     * view of this same flow, so every update shows up there.
     */
    internal val mutableState: MutableStateFlow<LoadResult<List<Cell>>> = CommonUtils2.createEmptyStateFlow()
    val state: StateFlow<LoadResult<List<Cell>>> = mutableState.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until a collector receives; receiveAsFlow
     * hands each event to only one collector.
     */
    internal val eventChannel = Channel<Unit>()
    val events: Flow<Unit> = eventChannel.receiveAsFlow()

    init {
        // The first-commit load: the summary becomes the cells, and the success screen is tracked.
        load()
    }

}
