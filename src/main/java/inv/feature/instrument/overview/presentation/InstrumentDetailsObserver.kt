/*
 * Suspends while collecting statusState, sending each result to a details collector bound to this
 * fragment.
 */
package inv.feature.instrument.overview.presentation

internal suspend fun InstrumentDetailOverviewFragment.observeInstrumentDetails() {
    viewModel.statusState.collect(InstrumentDetailsStateCollector(this))
}
