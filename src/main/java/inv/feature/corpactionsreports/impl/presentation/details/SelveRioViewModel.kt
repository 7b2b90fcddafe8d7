/*
 * Loads one report's details from StyleSource by ecmId and publishes them as a LoadResult in
 * state: Loading first, then the converted SelveRioViewState or a Failure. Loading starts in init
 * and can be repeated through load. A successful load also keeps the raw ReportDetails, which the
 * action button uses to track the click and emit the report's document id on messages.
 */
package inv.feature.corpactionsreports.impl.presentation.details

import app.text6.ReportEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import report.history.details.SelveRioViewState
import report2.ReportDetails
import reportdetails.ReportDetailsParams
import app.remote.source.StyleSource
import app.text6.resolveLabel
import java.util.concurrent.CancellationException
import unnamed.createEmptyStateFlow

internal class SelveRioViewModel(
    private val styleSource: StyleSource,
    private val params: ReportDetailsParams,
    private val events: ReportEvents,
    private val ecmId: String,
) : ViewModel() {

    private var reportDetails: ReportDetails? = null

    private val mutableState = createEmptyStateFlow<SelveRioViewState>()
    val state: StateFlow<LoadResult<SelveRioViewState>> = mutableState.asStateFlow()

    /**
     * A default Channel is a rendezvous channel, so send suspends until a collector receives. With
     * receiveAsFlow, each id goes to only one collector.
     */
    private val channel: Channel<String> = Channel()
    val messages: Flow<String> = channel.receiveAsFlow()

    init {
        load()
    }

    /**
     * Each call launches a separate load. Calls are not deduplicated, so overlapping loads each
     * write state in turn.
     */
    fun load() {
        viewModelScope.launch {
            loadSelveRio()
        }
    }


    /**
     * Tracks the report's opening and sends the loaded report's document id to [messages]; does
     * nothing until the details are loaded or when the report has no document yet.
     */
    fun onActionButtonClicked() {
        val details = reportDetails ?: return
        val documentId = details.ecmId ?: return
        events.viewReportClicked(details.reportType, details.orderStatus.name, details.isOrderLetter, details.depoSec != null, resolveLabel(details.instrument))
        viewModelScope.launch { channel.send(documentId) }
    }

    /** Loading, then the converted details, or the failure; each outcome is tracked. */
    private suspend fun loadSelveRio() {
        mutableState.value = LoadResult(LoadResult.Loading)
        try {
            // A null result becomes an IllegalArgumentException and is reported as a Failure
            // below.
            val details: ReportDetails = requireNotNull(styleSource.loadStyle(ecmId))
            reportDetails = details
            events.orderDetailsShown(details.reportType, details.orderStatus.name, details.isOrderLetter, details.depoSec != null, resolveLabel(details.instrument))
            // If convert returns another type, the cast throws inside the try, which also ends in
            // a Failure.
            mutableState.value = LoadResult(params.convert(details) as SelveRioViewState)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            events.orderDetailsError(e.message.toString())
            mutableState.value = LoadResult(LoadResult.Failure(e))
        }
    }
}
