package inv.feature.instrument.overview.presentation

internal class VelnoTroObserver(
    private val fragment: InstrumentDetailOverviewFragment
) {
    /**
     * Collects velnoTroVisibility until the calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        fragment.viewModel
            .loadingState
            .collect(VelnoTroCollector(fragment))
    }
}
