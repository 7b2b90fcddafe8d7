/*
 * Carries the same four JSON fields as ProfileAccountSimpleSection, also with
 * ProfileAccountSimpleContent as data, but as a distinct type implementing CompositeSection.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
internal data class ProfileSimpleCardSection(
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
     * Returns the container property itself, unchanged.
     */
    fun sectionContainer(): CompositeContainer<*> = container
}
