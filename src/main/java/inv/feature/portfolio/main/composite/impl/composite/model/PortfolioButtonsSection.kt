/*
 * Describes a buttons section: an id, a type, content holding a list of buttons, and a container.
 * The JSON key "content" fills the data property.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PortfolioButtonsSection(@Json(name = "id") override val id: Int,
                              @Json(name = "type") val type: String,
                                   @Json(name = "content") override val data:
                              Data,
                                   @Json(name = "container")
                              override val container: CompositeContainer<*>): CompositeSection {
    @JsonClass(generateAdapter = true)
    data class Data(@Json(name = "buttons") val buttons: List<Button>): CompositeSection.SectionData

    /**
     * Within a button, the id is the only nullable field. The title, icon and link must be
     * non-null strings.
     */
    @JsonClass(generateAdapter = true)
    data class Button(@Json(name = "id") val id: String?, @Json(name = "title")
    val title: String, @Json(name = "icon") val icon: String,
                      @Json(name = "link") val link: String)
}
