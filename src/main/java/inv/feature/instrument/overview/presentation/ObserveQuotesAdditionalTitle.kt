package inv.feature.instrument.overview.presentation

/**
 * Observes the additional title for quotes and updates its view.
 */
internal suspend fun InstrumentDetailOverviewFragment.observeQuotesAdditionalTitle() {
    // collect suspends until additionalTitleFlow completes, so launch this in its own coroutine.
    candleViewModel.additionalTitleFlow.collect(AdditionalTitleCollector(this))
}
