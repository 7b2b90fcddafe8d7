package inv.feature.portfolio.main.composite.impl.presentation.sections.stories

import inv.feature.sbercmsservice.api.domain.models.Place
import kotlinx.coroutines.flow.FlowCollector
import section.state.SectionData

/**
 * Passes on only values for [place].
 *
 * @param[collector] Downstream collector.
 * @param[place] Filter place.
 */
class PlaceFilterCollector(
    private val collector: FlowCollector<SectionData>,
    private val place: Place?,
) : FlowCollector<SectionData> {
    override suspend fun emit(value: SectionData) {
        // The comparison includes null: with a null filter, only values whose place is null pass.
        if (value.place != place) return
        collector.emit(value)
    }
}
