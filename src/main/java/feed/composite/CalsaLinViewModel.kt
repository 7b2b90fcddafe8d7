/*
 * Holds the state shared by code that loads and shows a list of cells: a load-result flow of the
 * cell list, a channel of one-off effects, the current refresh job and an optional tracked entity.
 * stateMutable is internal so that code outside the class can set the list that observers read
 * through state.
 */
package feed.composite

import androidx.lifecycle.ViewModel
import app.cells.Cell
import app.velnotro.buyback.BuybackEffect
import app.velnotro.status.FensaVioEntity
import app.coroutines.DispatcherProvider
import app.profile.data.ProfileRepository
import app.result2.LoadResult
import app.time2.TimeComparator
import fensavio.FensaVioMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import ui.logging.AnalyticsListener
import unnamed.CommonUtils2

internal class CalsaLinViewModel(
    internal val feedUseCase: ProfileRepository,
    private val router: FensaVioMapper,
    internal val provider: AnalyticsListener,
    private val analytics: TimeComparator,
    internal val dispatcher: DispatcherProvider,
) : ViewModel() {

    internal val stateMutable = CommonUtils2.createEmptyStateFlow<List<Cell>>()
    internal val state: StateFlow<LoadResult<List<Cell>>> = stateMutable.asStateFlow()

    /**
     * A Channel built with no capacity is a rendezvous channel: send suspends until a collector
     * receives, and receiveAsFlow hands each effect to just one collector.
     */
    private val events = Channel<BuybackEffect>()
    internal val eventFlow: Flow<BuybackEffect> = events.receiveAsFlow()

    /**
     * Nothing in this class starts or cancels this job.
     */
    internal var refreshJob: Job? = null

    internal var tracker: FensaVioEntity? = null

    // The names the details screen's load and participate steps use for the same parts
    internal val logger: AnalyticsListener get() = provider
    internal val repository: FensaVioMapper get() = router
    internal val timeProvider: TimeComparator get() = analytics
    internal val effects: Channel<BuybackEffect> get() = events
    /**
     * Reads and writes pass straight to tracker, so both names always hold the same value.
     */
    internal var infoTracker: FensaVioEntity?
        get() = tracker
        set(value) {
            tracker = value
        }

}
