/*
 * Holds the list of checkable fields that forms one composite section's data, read from the
 * checkableFields key.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class ProfileAccountCheckableContent(
    @Json(name = "checkableFields")
    val fields: List<ProfileAccountCheckableField>,
) : CompositeSection.SectionData
