/*
 * Requests the operation for the screen's type, class code and ticker; when one is returned, its
 * formatted description goes to the name flow, otherwise nothing changes.
 */
package inv.feature.instrument.overview.presentation

import app.result2.LoadResult

suspend fun InstrumentDetailOverviewViewModel.onServiceBannerClick() {
    operationSource.requestOperation(
        screen.operationType,
        screen.instrumentTypedId.classCode,
        screen.instrumentTypedId.ticker,
    )?.let { op ->
        val dialog = textFormatter.formatDescription(op)
        nameFlow.value = LoadResult(dialog)
    }
}
