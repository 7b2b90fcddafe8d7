package app.calsalin

import inv.feature.feed.analytics.api.SectionType

/**
 * [CompositeSectionInfo] represents analytics data related to a specific section within the composite screen:
 * its type, associated publication details and ticker.
 */
data class CompositeSectionInfo(
    @JvmField
    val type: SectionType,
    @JvmField
    val publicationId: String? = null,
    @JvmField
    val publicationSource: String? = null,
    @JvmField
    val publicationRubric: String? = null,
    @JvmField val publicationInstruments: List<String> = emptyList(),
    @JvmField
    val publicationChips: List<String> = emptyList(),
    @JvmField
    val ticker: String? = null
)
