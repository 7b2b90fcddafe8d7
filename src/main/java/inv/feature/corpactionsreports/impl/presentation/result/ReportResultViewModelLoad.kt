/*
 * Extension functions on ReportResultViewModel: load turns the interactor's report summary into
 * list sections, publishes them as state and reports a success analytics event, while
 * onActionButtonClicked emits the event the fragment navigates on.
 */
package inv.feature.corpactionsreports.impl.presentation.result

import app.text6.resolveLabel
import kotlinx.coroutines.launch
import app.result2.LoadResult
import androidx.lifecycle.viewModelScope

internal fun ReportResultViewModel.load() {
    viewModelScope.launch {
        val reportSummary = reportInteractor.source

        // If the summary is missing, requireNotNull throws inside the coroutine, so no state is
        // published and no analytics event is sent.
        requireNotNull(reportSummary)

        val sections = dataSource.convert(reportSummary)
        mutableState.value = LoadResult(sections)
        analytics.successShown(
            reportSummary.reportType,
            reportSummary.isLetterSelected,
            reportSummary.selectedDepoSec != null,
            resolveLabel(reportSummary.selectedInstrument)
        )
    }
}

internal fun ReportResultViewModel.onActionButtonClicked() {
    viewModelScope.launch {
        eventChannel.send(Unit)
    }
}
