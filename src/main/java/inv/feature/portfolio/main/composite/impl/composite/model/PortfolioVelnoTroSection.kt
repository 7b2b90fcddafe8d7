/*
 * Models a composite section with an id, a type string and a container of any element type. Its
 * payload arrives under the JSON key "content" but is exposed as the data property that
 * CompositeSection declares.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortfolioVelnoTroSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: Data,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection {

    /**
     * infoBanners falls back to an empty list when the key is absent, and the Data adapter depends
     * on this default.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "infoBanners")
        val infoBanners: List<InfoBanner> = emptyList(),
    ) : CompositeSection.SectionData

    @JsonClass(generateAdapter = true)
    data class InfoBanner(
        @Json(name = "id")
        val id: String,
        @Json(name = "text")
        val text: String,
    )
}
