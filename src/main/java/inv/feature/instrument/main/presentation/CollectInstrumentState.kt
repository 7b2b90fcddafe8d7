/*
 * Renders each emission of the view model's detail state until cancelled.
 */
package inv.feature.instrument.main.presentation

internal suspend fun InstrumentDetailMainFragment.collectInstrumentState() {
    viewModel.detailState.collect(InstrumentStateCollector(this))
}
