/*
 * Drives the report creation form: it loads the creation data for one ReportType, turns it into
 * cells and checks the form before moving on. init calls loadData, which sets Loading and asks
 * ReportsRepository.loadReport. On success it builds a ReportCreationViewState with single-choice
 * fields preselected and hands it to updateReport; on failure it logs analytics and puts a failure
 * into the state. updateReport stores report and redraws the cells together. createReport reads
 * that stored state and either submits the summary and sends a ResetEffect, or switches validation
 * on.
 */
package inv.feature.corpactionsreports.impl.presentation.creation

import androidx.activity.f_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cells.Cell
import unnamed.CommonUtils2
import app.reports.cells.MelteNorReportCells
import velnotro.creation.state.CreationEffect
import velnotro.creation.state.ReportCreationViewState
import inv.feature.corpactionsreports.api.domain.models.ReportType
import app.instrument.model2.InstrumentState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import results.toLoadResult
import logging.Logger2
import report.ReportCreationSummary
import app.text6.ReportEvents
import app.reports.ReportsRepository
import app.text6.resolveLabel

internal class ReportCreationViewModel(
    private val repository: ReportsRepository,
    private val converter: MelteNorReportCells,
    internal val analytics: ReportEvents,
    internal val reportType: ReportType
) : ViewModel() {

    /** Набор ячеек экрана */
    private val state = CommonUtils2.createEmptyStateFlow<List<Cell>>()
    public val stateFlow: StateFlow<LoadResult<List<Cell>>> = state.asStateFlow()


    /** События экрана */
    private val events = Channel<CreationEffect>()
    public val eventFlow: Flow<CreationEffect> = events.receiveAsFlow()


    /** Текущее состояние заявки */
    internal var report: ReportCreationViewState? = null

    /** Job загрузки заявки */
    private var loadJob: Job? = null


    /**********************************************************************************************
     * ИНИЦИАЛИЗАЦИЯ
     **********************************************************************************************/


    init {
        loadData()
    }


    /**********************************************************************************************
     * РАБОТА СО СПИСКОМ ЯЧЕЕК
     **********************************************************************************************/


    /** Обновить модель заявки и спроецировать ее на список ячеек */
    internal fun updateReport(viewState: ReportCreationViewState) {

        /** Обновить локальную копию заявки */
        this.report = viewState


        /** Обновить ячейки UI */
        val cells = runCatching {
            converter.convert(viewState)
        }
        // runCatching turns an exception from the converter into a failed Result, which
        // toLoadResult puts into the state instead of letting it propagate.
        state.value = cells.toLoadResult()
    }


    /**********************************************************************************************
     * ЗАГРУЗКА ЗАЯВКИ
     **********************************************************************************************/


    /** Загрузить заявку у репозитория */
    public fun loadData() {
        // A new load cancels the one in flight, so a retry does not race an older load to update
        // the state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {

            f_2.p(LoadResult.Loading, state)

            // загрузить данные у репозитория; отмена корутины пробрасывается дальше
            val loaded = try {
                Result.success(
                    repository.loadReport(
                        reportType
                    )
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled load neither logs an error nor
                // overwrites the state of the newer load.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            // проецировать данные на модель заявки на отчет
            val result = loaded.map {
                // singleOrNull preselects a level only when there is exactly one choice. One
                // account with one security info holding one depo security fills all three fields.
                // Two accounts leave all three null, because each step builds on the one before
                // it.
                ReportCreationViewState(
                    summary = ReportCreationSummary(
                        creationData = it,
                        selectedDepoAcc = it.brokContractDepoAcc.singleOrNull(),
                        selectedSecInfo = it.brokContractDepoAcc.singleOrNull()?.details?.secInfos?.singleOrNull(),
                        selectedDepoSec = it.brokContractDepoAcc.singleOrNull()?.details?.secInfos?.singleOrNull()?.depoSecs?.singleOrNull(),
                        selectedInstrument = InstrumentState.Empty,
                        selectedInterval = null,
                        isLetterSelected = false,
                        reportType = reportType
                    ),
                    false,
                    false
                )
            }
            if (result.isSuccess) {
                updateReport(result.getOrThrow())
                analytics.createShown(reportType)
            }


            // при ошибке отправить аналитику, залогировать ошибку и показать ее в списке ячеек
            result.onFailure {
                // The message can be null; toString then yields the text "null".
                analytics.createError(reportType, it.message.toString())
                Logger2.d(it)
                state.value = LoadResult(LoadResult.Failure(it))
            }
        }
    }


    /**********************************************************************************************
     * ОБРАБОТКА СОБЫТИЙ
     **********************************************************************************************/


    /**
     * Moves the filled-in report on to confirmation: with an account that has the money, its depo
     * number and a date or period chosen, the summary goes to the repository and the confirmation
     * effect is sent; otherwise the missing fields are marked.
     */
    internal fun createReport() {
        val report = report ?: return
        val summary = report.summary
        val account = summary.selectedDepoAcc
        // The last flag is true only when an account is chosen but has no money, which tells that
        // case apart from having no account at all.
        analytics.continueClicked(
            reportType,
            summary.isLetterSelected,
            summary.selectedDepoSec != null,
            resolveLabel(summary.selectedInstrument),
            account != null && !account.hasMoney,
        )
        // All four must hold. For example, an account with money and a security info but no
        // interval falls to the else branch.
        if (account != null && account.hasMoney && summary.selectedSecInfo != null && summary.selectedInterval != null) {
            repository.submit(summary)
            sendEvent(CreationEffect.ResetEffect)
        } else {
            // The copy keeps the summary and only turns validation on; updateReport then redraws
            // the cells with that flag.
            updateReport(report.copy(isValidationActive = true))
        }
    }


    /** Отправить событие */
    public fun sendEvent(event: CreationEffect) {
        // Channel() has no buffer, so send suspends until the screen collects; launching it keeps
        // callers from suspending.
        viewModelScope.launch {
            events.send(event)
        }
    }
}
