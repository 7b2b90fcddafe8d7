/*
 * Immutable section model read from JSON with keys id, type and container; the id and container
 * properties override CompositeSection.
 */
package inv.feature.market.main.composite.data.model.section

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class InstrumentsCarouselSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "container") override val container: CompositeContainer<*>
): CompositeSection
