package inv.feature.instrument.overview.presentation

/**
 * Observes trading schedule state and shows dialog.
 */
internal suspend fun InstrumentDetailOverviewFragment.observeTradingScheduleState() {
    // collect suspends until nameFlow completes, so launch this in its own coroutine.
    viewModel.nameFlow.collect(TradingScheduleCollector(this))
}
