/*
 * Holds one hint-banner account section parsed from JSON: an id, a type string, a container, and
 * banner content from the "content" key, exposed as data.
 */
package inv.feature.profile.impl.composite.model

import app.composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProfileAccountHintBannerSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    public val type: String,
    @Json(name = "content")
    override val data: ProfileAccountHintBannerContent,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection
