package inv.feature.feed.composite.api.composite.model.section

import pg.g_2
import pg.h_2
import x41.CompositeSection

/**
 * A missing instruments key yields an empty list.
 */
@h_2(generateAdapter = true)
data class InstrumentContentItemContent(
    @g_2(name = "instruments")
    val instruments: List<Instruments> = emptyList(),
) : CompositeSection.SectionData
