/*
 * Holds one checkable account section parsed from JSON: an id, a type string, checkable content
 * read from the "content" key, and a container.
 */
package inv.feature.profile.impl.composite.model

import app.composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProfileAccountCheckableSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    public val type: String,
    @Json(name = "content")
    override val data: ProfileAccountCheckableContent,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection
