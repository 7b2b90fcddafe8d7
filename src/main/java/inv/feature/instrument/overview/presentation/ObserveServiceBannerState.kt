package inv.feature.instrument.overview.presentation

/**
 * Observes service banner state and updates the banner view.
 */
internal suspend fun InstrumentDetailOverviewFragment.observeServiceBannerState() {
    // collect suspends until headerState completes, so launch this in its own coroutine.
    viewModel.headerState.collect(ServiceBannerStateCollector(this))
}
