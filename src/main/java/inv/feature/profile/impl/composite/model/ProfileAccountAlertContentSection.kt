/*
 * Declares a composite section holding alert content, implementing CompositeSection with a numeric
 * id, a type string, the alert content and a container of any type argument.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import x41.CompositeContainer
import x41.CompositeSection

@JsonClass(generateAdapter = true)
data class ProfileAccountAlertContentSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: ProfileAccountAlertContent,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection
