/*
 * Holds a composite container described only by its JSON "type" string, carrying no typed content.
 */
package inv.library.composite.container.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import x41.CompositeContainer

@JsonClass(generateAdapter = true)
data class PlainCompositeContainer(
    @Json(name = "type")
    override val type: String
) : CompositeContainer<Nothing> {
    /**
     * Puts quotes around the type value.
     */
    override fun toString(): String = "PlainCompositeContainer(type=\"$type\")"
}
