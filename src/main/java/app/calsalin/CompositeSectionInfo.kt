package app.calsalin

import inv.feature.feed.analytics.api.SectionType

/**
 * [CompositeSectionInfo] represents analytics data related to a specific section within the composite screen:
 * its type, associated publication details and ticker.
 */
data class CompositeSectionInfo(
    val type: SectionType,
    val publicationId: String? = null,
    val publicationSource: String? = null,
    val publicationRubric: String? = null,
    val publicationInstrument: List<String> = emptyList(),
    val publicationChips: List<String> = emptyList(),
    val ticker: String? = null
)
