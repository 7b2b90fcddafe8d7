/*
 * Holds the list of action buttons read from the JSON key simpleButtons as a composite section's
 * data.
 */
package inv.feature.profile.impl.composite.model

import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProfileAccountSimpleButtonsContent constructor(
    @Json(name = "simpleButtons") val fields: List<ProfileActionButton>,
) : CompositeSection.SectionData
