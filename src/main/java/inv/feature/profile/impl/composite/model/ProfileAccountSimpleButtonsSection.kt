/*
 * Describes one composite section: an id, a type string, button content under the JSON key
 * content, and a container with any element type.
 */
package inv.feature.profile.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProfileAccountSimpleButtonsSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: ProfileAccountSimpleButtonsContent,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
