/*
 * Holds one profile section read from JSON. It exposes its id, content and container through
 * CompositeSection and keeps the raw "type" string as its own property.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
internal data class ProfileAccountSimpleSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: ProfileAccountSimpleContent,
    @Json(name = "container")
    override val container: CompositeContainer<*>
) : CompositeSection {
    /**
     * Returns the same container instance as the overridden property.
     */
    fun sectionContainer(): CompositeContainer<*> = container
}
