package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.ResponseFilter
import pg.g_2
import pg.h_2

/**
 * Section payload that holds the "filters" array; the adapter requires the key, but an empty list
 * is accepted.
 */
@h_2(generateAdapter = true)
data class FilterCategoryContent(
    @g_2(name = "filters")
    val filters: List<ResponseFilter>
) : CompositeSection.SectionData
