/*
 * Shows a confirmation screen for a report request and submits it. On creation, a coroutine takes
 * the summary held by ContentSource, stores it in report, publishes its cells through stateFlow
 * and logs a shown event. confirm sends that same summary with repository.load. An OK status emits
 * UiEvent.Idle on eventFlow; any other status or a thrown error logs an error event and emits a
 * snackbar. confirm relies on the init coroutine having set report first.
 */
package inv.feature.corpactionsreports.impl.presentation.confirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cells.Cell
import unnamed.CommonUtils2
import app.component.converter.FensaVioCells
import cms.data.source.ContentSource
import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import report.ReportCreationSummary
import app.text6.resolveLabel
import app.text6.ReportEvents
import ru.melrano.investor.R
import helpers.StateUpdates.emitState as setSuccess
import app.clicks2.ResourceText
import app.uievents.UiEvent

public class ReportConfirmationViewModel(
    private val repository: ContentSource,
    private val converter: FensaVioCells,
    internal val analytics: ReportEvents
) : ViewModel() {

    /**
     * Assigned by the init coroutine from repository.source; confirm reads it for both the request
     * and the analytics fields.
     */
    internal lateinit var report: ReportCreationSummary


    /** Набор ячеек экрана */
    private val state = CommonUtils2.createEmptyStateFlow<List<Cell>>()
    public val stateFlow: StateFlow<LoadResult<List<Cell>>> = state.asStateFlow()


    internal var loadJob: Job? = null


    /** События экрана */
    private val events = Channel<UiEvent>()
    /**
     * A Channel built with no capacity has no buffer and is exposed as a flow, so each event
     * reaches one collector and send suspends until it is taken.
     */
    public val eventFlow: Flow<UiEvent> = events.receiveAsFlow()


    /**********************************************************************************************
     * ИНИЦИАЛИЗАЦИЯ
     **********************************************************************************************/


    init {

        viewModelScope.launch {

            // загрузить данные у репозитория, сконвертировать в ячейки, передать значение в StateFlow
            val source = requireNotNull(repository.source)

            this@ReportConfirmationViewModel.report = source

            setSuccess(converter.convert(report), state)


            // The issuer flag is true whenever a depo security was picked; confirm computes the
            // same flag again for its error event.
            val isIssuer = source.selectedDepoSec != null
            val instrumentId = resolveLabel(source.selectedInstrument)
            analytics.confirmationShown(source.reportType, source.isLetterSelected, isIssuer, instrumentId)
        }
    }


    /**********************************************************************************************
     * ОБРАБОТКА СОБЫТИЙ
     **********************************************************************************************/


    /** Отправить заявку на сервис и по статусу ответа отправить событие */
    public fun confirm() {

        // Cancelling the earlier job means a second tap drops the first request, so only the
        // latest result sends an event.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {

            // отмена корутины пробрасывается дальше, прочие ошибки становятся неудачным результатом
            val result = try {
                Result.success(
                    repository.load(
                        report
                    )
                )
            } catch (e: CancellationException) {
                // Rethrowing keeps a cancelled request out of the error branch, so it shows no
                // snackbar.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            // если заявка была подтверждена удачно, отправить событие успеха
            if (result.getOrNull()?.status == CorpActionOrderStatus.OK) {

                // Only OK counts as success; any other status, or a failed call, goes to the
                // error branch.
                events.send(UiEvent.Idle)
            }
            // в противном случае показать уведомление с информацией об ошибке
            else {
                // Same analytics fields as the shown event, read from the stored report.
                val isIssuer = report.selectedDepoSec != null
                val instrumentId = resolveLabel(report.selectedInstrument)
                analytics.confirmError(report.reportType, report.isLetterSelected, isIssuer, instrumentId)

                events.send(
                    UiEvent.ShowSnackbar(
                        ResourceText.ResIdText(R.string.reports_confirmation_service_error)
                    )
                )
            }
        }
    }
}
