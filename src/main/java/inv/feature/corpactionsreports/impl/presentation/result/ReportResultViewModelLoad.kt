package inv.feature.corpactionsreports.impl.presentation.result

import instruments.label
import kotlinx.coroutines.launch
import app.result2.LoadResult
import androidx.lifecycle.viewModelScope

internal fun ReportResultViewModel.load() {
    viewModelScope.launch {
        val reportSummary = reportInteractor.loadSummary()

        // A null summary throws here, so state and navigation are never updated.
        requireNotNull(reportSummary)

        val sections = dataSource.convert(reportSummary)
        mutableState.value = LoadResult(sections)
        navigator.showReportDetails(
            reportType = reportSummary.reportType,
            isLetterSelected = reportSummary.isLetterSelected,
            hasOldDepo = reportSummary.selectedDepoSec != null,
            oldAsset = reportSummary.selectedInstrument.label()
        )
    }
}

internal fun ReportResultViewModel.onActionButtonClicked() {
    viewModelScope.launch {
        // send suspends, so it runs in a coroutine rather than directly in the click handler.
        eventsChannel.send(Unit)
    }
}
