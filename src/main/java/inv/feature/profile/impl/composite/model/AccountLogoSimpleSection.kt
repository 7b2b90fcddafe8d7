/*
 * Models an account-logo section as read from JSON: an id, a type string, its content under the
 * key content, and a container, all of them required.
 */
package inv.feature.profile.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AccountLogoSimpleSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    public val type: String,
    @Json(name = "content")
    override val data: AccountLogoSimpleContent,
    @Json(name = "container")
    public override val container: CompositeContainer<*>
) : CompositeSection
