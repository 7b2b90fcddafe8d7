/*
 * Describes a banner section with an id, a type, a container and content, where the JSON key
 * "content" fills the data property.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * This is a plain class, so two instances are equal only when they are the same object.
 */
@JsonClass(generateAdapter = true)
class PortfolioBannerSection(@Json(name = "id") override val id: Int,
                             @Json(name = "type") val type: String,
                                  @Json(name = "container")
                             override val container: CompositeContainer<*>,
                                  @Json(name = "content") override val data:
                             Data): CompositeSection {
    @JsonClass(generateAdapter = true)
    data class Data(@Json(name = "places") val places: List<String>): CompositeSection.SectionData
}
