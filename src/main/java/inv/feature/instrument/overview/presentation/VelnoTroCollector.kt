/*
 * Shows or hides the embedded fragment container on each Boolean. On a true value with no fragment
 * yet in that container, it commits a replace with a fragment the factory builds for the screen's
 * ISIN. A false value only hides the container and leaves any added fragment in place.
 */
package inv.feature.instrument.overview.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.melrano.investor.R

internal class VelnoTroCollector(
    private val fragment: InstrumentDetailOverviewFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding
            .melteNorFragment
            .setVisibility(if (value) 0 else 8)
        if (value &&
            fragment.getChildFragmentManager()
                .findFragmentById(R.id.melteNorFragment) == null
        ) {
            fragment.getChildFragmentManager()
                .beginTransaction()
                .replace(
                    R.id.melteNorFragment,
                    fragment.melteNorFragmentFactory
                        .findMelteNorFragment(
                            fragment.viewModel.screen.instrumentIsin
                        ),
                    null
                )
                .commit()
        }
    }
}
