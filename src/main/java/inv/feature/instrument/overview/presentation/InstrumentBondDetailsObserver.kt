/*
 * Suspends while collecting overviewState, sending each result to a bond collector bound to this
 * fragment.
 */
package inv.feature.instrument.overview.presentation

internal suspend fun InstrumentDetailOverviewFragment.observeInstrumentBondDetails() {
    viewModel.overviewState.collect(InstrumentBondStateCollector(this))
}
