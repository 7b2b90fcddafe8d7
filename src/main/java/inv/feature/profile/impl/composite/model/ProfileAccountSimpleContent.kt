/*
 * Holds the list of fields read from the JSON key simpleFields as a composite section's data.
 */
package inv.feature.profile.impl.composite.model

import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProfileAccountSimpleContent constructor(
    @Json(name = "simpleFields") val fields: List<ProfileAccountSimpleField>,
) : CompositeSection.SectionData
