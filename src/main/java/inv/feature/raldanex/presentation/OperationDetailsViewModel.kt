/*
 * Loads one operation's details from a report repository into one state flow and turns the
 * sections into main-list and bottom-sheet cells. loadData resets the state with its params and
 * fetches in viewModelScope. On success it stores the title and cells; on failure it stores a
 * server error whose retry calls loadData again. uiState overlays the connection status, showing a
 * default screen with an internet error while the connection is not available.
 */
package inv.feature.raldanex.presentation

import androidx.lifecycle.ViewModel
import app.raldanex.ReportRepository
import inv.feature.raldanex.presentation.customview.ErrorKind
import inv.library.analytics.api.domain.logEventPairs
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2
import analytics.events.AnalyticsEvent2
import analytics.events.ExpandableTitleClickedEvent
import analytics.events.ScreenAnalyticsHolder
import analytics.events.TooltipShown
import app.raldanex.state.ErrorEvent
import uistate.OpenableCellsState
import app.raldanex.state.OperationDetailsScreenState
import app.raldanex.state.OperationDetailsViewModelParams
import androidx.lifecycle.viewModelScope

internal class OperationDetailsViewModel(
    private val analytics: ScreenAnalyticsHolder,
    private val cellFactory: CellFactory,
    private val repository: ReportRepository,
    interactor: ConnectionInteractor,
) : ViewModel() {

    private val state: MutableStateFlow<OperationDetailsScreenState> = MutableStateFlow(
        OperationDetailsScreenState.DEFAULT,
    )
    /**
     * Returns the same MutableStateFlow, so code holding the ViewModel can both read and update
     * it.
     */
    val mutableState get() = state

    /**
     * transformLatest restarts the inner mapping on every status change and the StateFlow replays
     * its current value, so going from unavailable back to AVAILABLE shows the stored state again
     * at once.
     */
    val uiState: Flow<OperationDetailsScreenState> = interactor.statusFlow.transformLatest { internetStatus ->
        emitAll(
            state.map { currentState ->
                if (internetStatus != ConnectionInteractor.InternetStatus.AVAILABLE) {
                    // Hides the stored content; the retry reloads with the params held in the
                    // state at that emission.
                    OperationDetailsScreenState.DEFAULT.copy(
                        errorEvent = ErrorEvent(ErrorKind.Internet) { loadData(currentState.params) }
                    )
                } else {
                    currentState
                }
            }
        )
    }

    fun loadData(params: OperationDetailsViewModelParams) {
        // Replaces any previous title, cells and error, keeping only the new params.
        state.update {
            OperationDetailsScreenState.DEFAULT.copy(params = params)
        }
        // Earlier launches are not cancelled, so if loadData runs twice the coroutine that
        // finishes last writes the final state.
        viewModelScope.launch {
            // Cancellation is rethrown so that the coroutine can still be cancelled.
            val result = try {
                Result.success(
                    repository.loadOperationDetails(
                        params.reference,
                        params.couponId,
                        params.agreement,
                        params.isin,
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { list ->
                val cellsState: (OpenableCellsState) -> Unit = { openableCells ->
                    state.update { it.copy(event = openableCells) }
                }
                val onAnalyticsEvent: (AnalyticsEvent2) -> Unit = {
                    setAnalytics(it)
                }
                val cells = cellFactory.createCells(
                    list.sections,
                    cellsState,
                    onAnalyticsEvent,
                )
                // Gets the same sections and callbacks as the main list, so both cell sets write
                // the same event and analytics.
                val bottomSheetCells = cellFactory.createBottomSheetCells(
                    sections = list.sections,
                    onEvent = cellsState,
                    onAnalyticsEvent = onAnalyticsEvent,
                )

                // Copying the latest value keeps the params and any event a cell set in the
                // meantime.
                state.update {
                    it.copy(
                        isLoading = false,
                        title = list.title,
                        cells = cells,
                        bottomSheetCells = bottomSheetCells,
                        errorEvent = null,
                    )
                }
            }.onFailure {
                Logger2.d(it)
                // Title and cells stay as loadData reset them; only the loading flag and the error
                // change.
                state.update { state ->
                    state.copy(
                        isLoading = false,
                        errorEvent = ErrorEvent(ErrorKind.Server) { loadData(state.params) }
                    )
                }
            }
        }
    }

    private fun setAnalytics(analyticsEvent: AnalyticsEvent2) {
        // Only these two event types are logged and any other AnalyticsEvent2 is ignored; for
        // example, an expanded title click logs action "open".
        when (analyticsEvent) {
            is ExpandableTitleClickedEvent -> analytics.analytics.logEventPairs(
                name = ANALYTICS_NAME,
                "action" to if (analyticsEvent.expanded) "open" else "close",
            )
            is TooltipShown -> analytics.analytics.logEventPairs(
                name = ANALYTICS_NAME2,
                "param_name" to analyticsEvent.type,
            )
        }
    }

}

private const val ANALYTICS_NAME = "VelnoTro OperationDetailsScreen DetailsList Click"

private const val ANALYTICS_NAME2 = "VelnoTro OperationDetailsScreen HelpButton Click"
