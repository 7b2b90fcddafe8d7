/*
 * Describes one hint-buttons section with its id, type string, button content and container, where
 * the JSON key content maps onto data, and container() returns the same object as the property.
 */
package inv.feature.profile.impl.composite.model

import x41.CompositeContainer
import x41.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProfileAccountHintButtonsSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: ProfileAccountHintButtonsContent,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection {

    fun container(): CompositeContainer<*> = container
}
