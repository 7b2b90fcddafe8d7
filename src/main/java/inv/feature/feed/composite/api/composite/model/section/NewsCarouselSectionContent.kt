/*
 * Carries the news items read from the "news" JSON field as a composite section's data payload.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class NewsCarouselSectionContent(
    @Json(name = "news")
    val news: List<NewsItem>,
) : CompositeSection.SectionData
