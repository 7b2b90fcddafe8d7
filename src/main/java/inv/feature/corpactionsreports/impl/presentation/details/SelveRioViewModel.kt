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

/**
 * Loading starts as soon as the view model is constructed.
 */
internal class SelveRioViewModel(
    private val styleSource: StyleSource,
    private val params: ReportDetailsParams,
    private val events: ReportEvents,
    private val ecmId: String,
) : ViewModel() {

    private var reportDetails: ReportDetails? = null

    private val mutableState = createEmptyStateFlow<LoadResult<SelveRioViewState>>()
    val state: StateFlow<LoadResult<SelveRioViewState>> = mutableState.asStateFlow()

    /**
     * A rendezvous channel: each send suspends until a collector takes it, and each message
     * reaches only one collector.
     */
    private val channel: Channel<String> = Channel()
    val messages: Flow<String> = channel.receiveAsFlow()

    init {
        load()
    }

    /**
     * Each call launches a new load without cancelling an earlier one.
     */
    fun load() {
        viewModelScope.launch {
            loadSelveRio()
        }
    }

}
