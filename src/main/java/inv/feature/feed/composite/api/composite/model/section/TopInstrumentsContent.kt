package inv.feature.feed.composite.api.composite.model.section

import pg.h_2
import pg.g_2
import composite.CompositeSection

/**
 * The list is required; an empty array is accepted.
 */
@h_2(generateAdapter = true)
data class TopInstrumentsContent(
    @g_2(name = "topInstruments")
    val topInstruments: List<TopInstrument>
) : CompositeSection.SectionData
