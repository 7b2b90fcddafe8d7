package inv.feature.instrument.overview.presentation

/**
 * Observes trading schedule state and shows dialog.
 */
internal suspend fun InstrumentDetailOverviewFragment.observeTradingScheduleState() {
    // collect suspends until tradeFlow completes, so launch this in its own coroutine.
    viewModel.tradeFlow.collect(TradingScheduleCollector(this))
}
