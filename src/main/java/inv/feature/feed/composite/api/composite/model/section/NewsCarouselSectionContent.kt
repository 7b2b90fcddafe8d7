package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import serialization.JsonClass
import serialization.JsonName

/**
 * Parsed from an object whose "news" array is required and non-null. Keys other than "news" are
 * ignored.
 */
@JsonClass(generateAdapter = true)
internal data class NewsCarouselSectionContent(
    @JsonName(name = "news")
    val news: List<NewsItem>,
) : CompositeSection.SectionData
