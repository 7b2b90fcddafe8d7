/*
 * Each collect subscribes to the source again through AnyActionAvailableCollector, so the
 * section's visibility is checked again for every true value the source emits.
 */
package inv.feature.instrument.data.api.domain

import app.analytics11.SectionVisibility
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnyActionAvailableFlow(
    private val source: Flow<Boolean>,
    private val availabilityCheck: SectionVisibility,
    private val section: InstrumentScreenSection,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AnyActionAvailableCollector(collector, availabilityCheck, section))
    }
}
