/*
 * Loads a distribution card from the repository and turns it into screen cells held in a single
 * state flow. loadData resets the state, fetches in viewModelScope, builds the top, main, button
 * and bottom-sheet cells through cellFactory, and then writes either the content or a server
 * error. uiState combines that state with connectivity status, so going offline masks the content
 * with an internet error. Both error kinds retry by calling loadData again with the stored params.
 * onEvent is shared with every cell so that cell events are recorded in the state.
 */
package inv.feature.raldanex.presentation

import analytics.AnalyticsEvent
import analytics.events.ExpandableTitleClickedEvent
import analytics.events.RetryClickEvent
import analytics.events.ScreenEventBus
import analytics.events.ScreenHiddenEvent
import analytics.events.ScreenShownEvent
import analytics.events.TooltipShown
import androidx.lifecycle.ViewModel
import app.raldanex.state.CellsState
import app.raldanex.state.DistributionCardScreenState
import app.raldanex.state.DistributionCardViewModelParams
import app.raldanex.state.ErrorEvent
import inv.feature.raldanex.presentation.cells.CardCell
import inv.feature.raldanex.presentation.customview.ErrorKind
import inv.library.analytics.api.domain.logEvent
import inv.library.analytics.api.domain.logEventPairs
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import logging.Logger2
import app.raldanex.ReportRepository
import logging.Logger

class DistributionCardViewModel(
    val analytics: ScreenEventBus,
    private val cellFactory: CellFactory,
    private val repository: ReportRepository,
    interactor: ConnectionInteractor,
) : ViewModel() {

    /**
     * Single source of screen state, and mutableState hands out this same writable instance.
     */
    private val stateFlow = MutableStateFlow(DistributionCardScreenState.DEFAULT)
    val mutableState get() = stateFlow

    /**
     * flatMapLatest restarts the mapping of stateFlow on each status change. Any status other than
     * AVAILABLE replaces the real state with the default state plus an internet error, whose retry
     * reloads with the params of the state last seen.
     */
    val uiState = interactor.statusFlow
        .flatMapLatest { status ->
            stateFlow.map { state ->
                // Without internet only the connection error is shown, on top of the default state
                if (status != ConnectionInteractor.InternetStatus.AVAILABLE) {
                    DistributionCardScreenState.DEFAULT.copy(
                        isLoading = false,
                        errorEvent = ErrorEvent(ErrorKind.Internet) { loadData(state.params) },
                    )
                } else {
                    state
                }
            }
        }

    /**
     * Passed to every created cell, and it stores the latest cell event in the state without
     * touching the other fields.
     */
    val onEvent: (CellsState) -> Unit = { event ->
        stateFlow.update { it.copy(event = event) }
    }

    fun loadData(params: DistributionCardViewModelParams) {
        // Replaces the whole state with the default state, which clears earlier cells and errors,
        // but keeps params so that error retries can reuse them.
        stateFlow.update { DistributionCardScreenState.DEFAULT.copy(params = params) }

        viewModelScope.launch {
            // Cancellation is rethrown so that it is not reported as a loading error
            val result = try {
                Result.success(
                    repository.loadDistributionCard(params.reference, params.couponId, params.agreement, params.isin)
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Maps each analytics event type to its own named log entry. The expandable title
            // event adds "open" or "close" under "action", and the tooltip event adds its type
            // under "param_name".
            result.onSuccess { distributionCard ->
                val onAnalyticsEvent: (AnalyticsEvent) -> Unit = { analyticsEvent ->
                    when (analyticsEvent) {
                        ScreenShownEvent -> {
                            analytics.analytics.logEvent("VelnoTro CardDetailsScreen DetailsButton Click", null)
                        }

                        ScreenHiddenEvent -> {
                            analytics.analytics.logEvent("VelnoTro CardDetailsScreen DetailsTab Open", null)
                        }

                        RetryClickEvent -> {
                            analytics.analytics.logEvent("VelnoTro CardDetailsScreen AllActionsLink Click", null)
                        }

                        is ExpandableTitleClickedEvent -> {
                            analytics.analytics.logEventPairs(
                                "VelnoTro CardDetailsScreen DetailsList Click",
                                "action" to if (analyticsEvent.expanded) "open" else "close",
                            )
                        }

                        is TooltipShown -> {
                            analytics.analytics.logEventPairs(
                                "VelnoTro CardDetailsScreen HelpButton Click",
                                "param_name" to analyticsEvent.type
                            )
                        }
                    }
                }

                val mainCells = cellFactory.createCells(distributionCard.sections, onEvent, onAnalyticsEvent)
                // The button section is optional, and when it is null no button cell is produced.
                val buttonCell = distributionCard.button?.run {
                    cellFactory.createCell(
                        propertyCellBehavior = CellFactory.PropertyCellBehavior.Main,
                        section = this,
                        null,
                        onEvent = onEvent,
                        onAnalyticsEvent = onAnalyticsEvent,
                    )
                }
                // The security header becomes a CardCell only when the card has a security.
                val topCell = distributionCard.security?.run {
                    CardCell(name, ticker, logo, deeplink)
                }
                // The bottom-sheet cells are built from the same sections as the main cells.
                val bottomSheetCells = cellFactory.createBottomSheetCells(
                    sections = distributionCard.sections,
                    onEvent = onEvent,
                    onAnalyticsEvent = onAnalyticsEvent,
                )

                // Cells are ordered top, main, then button, and listOfNotNull drops a missing top
                // or button cell. For example, no security, three main cells and a button give
                // four cells.
                stateFlow.update {
                    it.copy(
                        isLoading = false,
                        title = distributionCard.title,
                        cells = listOfNotNull(topCell, *mainCells.toTypedArray(), buttonCell),
                        bottomSheetCells = bottomSheetCells,
                        errorEvent = null,
                    )
                }
            }.onFailure { error ->
                Logger2.root.debugWithThrowable(error, null)

                // On failure, loading stops and a server error is set while the existing content
                // is kept. Retrying calls loadData with the params held at the time of the
                // failure.
                stateFlow.update { state ->
                    state.copy(
                        isLoading = false,
                        errorEvent = ErrorEvent(ErrorKind.Server) { loadData(state.params) },
                    )
                }
            }
        }
    }
}
