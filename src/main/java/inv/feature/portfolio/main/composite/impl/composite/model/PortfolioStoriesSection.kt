/*
 * Models a section implementing CompositeSection whose JSON object carries id, type, container and
 * a content object listing place strings; both classes request a generated Moshi adapter.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class PortfolioStoriesSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
    @Json(name = "content")
    override val data: Data,
) : CompositeSection {

    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "places")
        val places: List<String>,
    ) : CompositeSection.SectionData
}
