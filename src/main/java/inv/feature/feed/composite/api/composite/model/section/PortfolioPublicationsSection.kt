/*
 * Describes a composite section whose data is a list of portfolio publications. The JSON name
 * "content" maps onto the data property, and the id, type and container come from the same section
 * object.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class PortfolioPublicationsSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: PortfolioPublicationsContent,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection {
    fun container() = container
}
