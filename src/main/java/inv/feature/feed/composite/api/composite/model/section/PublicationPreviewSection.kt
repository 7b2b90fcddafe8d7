/*
 * Describes a composite section holding a single publication preview as its data, reading id,
 * type, "content" and container from the section JSON object.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class PublicationPreviewSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: PublicationPreviewSectionContent,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection
