/*
 * A divider account section read from JSON, holding only id, type and container, with no content.
 */
package inv.feature.profile.impl.composite.model

import app.composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ProfileAccountDividerSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    public val type: String,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection
