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
    private val feedUseCase: ProfileRepository,
    private val router: FensaVioMapper,
    private val provider: AnalyticsListener,
    private val analytics: TimeComparator,
    private val dispatcher: DispatcherProvider,
) : ViewModel() {

    /**
     * Starts empty; callers only see the read-only state below.
     */
    private val stateMutable = CommonUtils2.createEmptyStateFlow<List<Cell>>()
    internal val state: StateFlow<LoadResult<List<Cell>>> = stateMutable.asStateFlow()

    /**
     * Effects use a Channel rather than state, so each one goes to a single collector once and
     * isn't replayed to new subscribers.
     */
    private val events = Channel<BuybackEffect>()
    internal val eventFlow: Flow<BuybackEffect> = events.receiveAsFlow()

    private var refreshJob: Job? = null

    private var tracker: FensaVioEntity? = null

}
