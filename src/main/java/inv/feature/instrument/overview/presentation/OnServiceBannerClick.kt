package inv.feature.instrument.overview.presentation

import app.result2.LoadResult

suspend fun InstrumentDetailOverviewViewModel.onServiceBannerClick() {
    // The ticker goes without the exchange suffix here; a null result shows no dialog.
    operationsProvider.requestOperation(
        screen.operationType,
        screen.instrumentId.ticker,
        screen.instrumentId.board,
    )?.let { op ->
        val dialog = serviceDialogMapper.map(op)
        serviceDialogFlow.setValue(LoadResult(dialog))
    }
}
