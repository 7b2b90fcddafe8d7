package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import pg.g_2
import pg.h_2
import x41.CompositeSection

/**
 * A SectionData with one required text; unknown JSON keys are ignored.
 */
@h_2(generateAdapter = true)
data class HeaderContentItemContent(
    @g_2(name = "text") val text: Text,
) : CompositeSection.SectionData
