/*
 * Holds a daily review section decoded from JSON: an id, a type string, a container, and content
 * that lists reviews. Each review keeps its publication date, title, label and deeplink as raw
 * strings.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeContainer
import composite.CompositeSection

/**
 * id, data and container implement CompositeSection members; type belongs to this class only.
 */
@JsonClass(generateAdapter = true)
data class DailyReviewSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: Data,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "dailyReviews") val dailyReviews: List<DailyReview>,
    ) : CompositeSection.SectionData

    @JsonClass(generateAdapter = true)
    data class DailyReview(
        @Json(name = "publicationDate") val publicationDate: String,
        @Json(name = "title") val title: String,
        @Json(name = "label") val label: String,
        @Json(name = "deeplink") val deeplink: String,
    )
}
