/*
 * Forwards each upstream Boolean downstream as true only when it is true and the given section is
 * visible.
 */
package inv.feature.instrument.data.api.domain

import app.analytics11.SectionVisibility
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import kotlinx.coroutines.flow.FlowCollector

internal class AnyActionAvailableCollector(
    private val collector: FlowCollector<Boolean>,
    private val availabilityCheck: SectionVisibility,
    private val section: InstrumentScreenSection,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The section is only checked when an action is available upstream
        val effective = value && availabilityCheck.isSectionVisible(section)
        // The collector emits for every upstream value, so a false value still reaches downstream
        // instead of being dropped.
        collector.emit(effective)
    }

}
