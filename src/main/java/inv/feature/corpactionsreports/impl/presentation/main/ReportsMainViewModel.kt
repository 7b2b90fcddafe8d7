/*
 * Loads the reports main screen along with its history and hints, and exposes each one as a
 * LoadResult through its own read-only StateFlow. The constructor starts the main load. A
 * successful main load then starts a history load, and every main load also starts a hint load.
 * Main and history loads are kept in Job fields and cancelled before a restart, so a stale load
 * stops before the new one writes state.
 */
package inv.feature.corpactionsreports.impl.presentation.main

import androidx.activity.f_2
import androidx.lifecycle.ViewModel
import app.cells.Cell
import app.coroutines.DispatcherProvider
import app.text6.ReportEvents
import flows.emitState as emitInv
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.result2.LoadResult
import logging.Logger2
import app.history.mapper.HistoryViewStateMapper
import app.history.mapper.ReportHintsCellConverter
import app.history.mapper.ReportsHeaderConverter
import purchases.PurchaseRepository
import results.toLoadResult
import app.session3.SessionRepository
import reports.state.ReportsHistoryViewState
import reports.state.ReportsMainViewState
import java.util.concurrent.CancellationException
import unnamed.CommonUtils2
import viewmodel.scope

internal class ReportsMainViewModel(
    internal val reportsRepository: PurchaseRepository,
    internal val mapper: SessionRepository,
    internal val reportConverter: ReportsHeaderConverter,
    private val historyConverter: HistoryViewStateMapper,
    private val hintConverter: ReportHintsCellConverter,
    internal val errorReporter: ReportEvents,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    private var reportsJob: Job? = null
    private var historyJob: Job? = null

    internal val reportsState: MutableStateFlow<LoadResult<ReportsMainViewState>> = CommonUtils2.createEmptyStateFlow()
    val reportsStateFlow: StateFlow<LoadResult<ReportsMainViewState>> = reportsState.asStateFlow()

    private val historyState: MutableStateFlow<LoadResult<ReportsHistoryViewState>> = CommonUtils2.createEmptyStateFlow()
    val historyStateFlow: StateFlow<LoadResult<ReportsHistoryViewState>> = historyState.asStateFlow()

    private val hintsState: MutableStateFlow<LoadResult<List<Cell>>> = CommonUtils2.createEmptyStateFlow()
    val hintsStateFlow: StateFlow<LoadResult<List<Cell>>> = hintsState.asStateFlow()

    /**
     * This runs after the state flows above exist, because Kotlin runs property initializers and
     * init blocks in declaration order.
     */
    init {
        loadReportsData(false)
        errorReporter.mainScreenShown()
    }

    internal fun loadHistoryData(forceRefresh: Boolean) {
        historyJob?.cancel()
        historyJob = scope().launch {
            f_2.p(LoadResult.Loading, historyState)
            // Cancellation is rethrown, any other failure becomes a failed result
            val result: Result<ReportsHistoryViewState> = try {
                Result.success(
                    withContext(dispatcherProvider.getIoDispatcher()) {
                        historyConverter.convert(reportsRepository.fetchPurchaseSummary(forceRefresh))
                    }
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.exceptionOrNull()?.let {
                // A failure without a message is reported as the text "null", since toString is
                // called on the nullable message.
                errorReporter.reportsHistoryError(it.message.toString())
                Logger2.root.errorThrowable(it)
            }
            emitInv(result.toLoadResult(), historyState)
        }
    }

    internal fun loadReportsData(forceRefresh: Boolean) {
        reportsJob?.cancel()
        reportsJob = scope().launch {
            f_2.p(LoadResult.Loading, reportsState)
            // Cancellation is rethrown, any other failure becomes a failed result
            val result: Result<ReportsMainViewState> = try {
                Result.success(
                    reportConverter.convert(reportsRepository.getSettings()).also {
                        // This evaluates to forceRefresh itself: true stays true, and false
                        // becomes null from takeIf and then false. History reloads only after
                        // getSettings and its conversion succeed, so a failed main load never
                        // starts a history load.
                        loadHistoryData(forceRefresh.takeIf { fr -> fr } ?: false)
                    }
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            emitInv(result.toLoadResult(), reportsState)
        }
        // This is called outside the coroutine, so hints are requested on every call, even while
        // the main load is still running.
        loadDepoHints()
    }

    internal fun loadDepoHints() {
        scope().launch {
            // This job is not stored or cancelled, so repeated calls can run side by side, and
            // hintsState gets no Loading value first.
            hintsState.value = LoadResult(hintConverter.convert(reportsRepository.getPurchases()))
        }
    }

}
