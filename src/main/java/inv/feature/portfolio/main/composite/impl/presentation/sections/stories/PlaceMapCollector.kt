package inv.feature.portfolio.main.composite.impl.presentation.sections.stories

import inv.feature.sbercmsservice.api.domain.models.Place
import kotlinx.coroutines.flow.FlowCollector
import section.state.SectionData

/**
 * Sets [place] on values whose place is [Place.UNKNOWN].
 *
 * @param[collector] Downstream collector.
 * @param[place] Place used instead of [Place.UNKNOWN].
 */
class PlaceMapCollector(
    private val collector: FlowCollector<SectionData>,
    private val place: Place?,
) : FlowCollector<SectionData> {
    override suspend fun emit(value: SectionData) {
        // Only UNKNOWN is replaced; a null place turns UNKNOWN into null, which a null filter
        // downstream then lets through.
        val state = value.takeUnless { it.place == Place.UNKNOWN } ?: value.copy(place = place)
        collector.emit(state)
    }
}
