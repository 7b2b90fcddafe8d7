/*
 * Holds an alert section's content: one required field object read from the JSON key zeroField.
 */
package inv.feature.profile.impl.composite.model

import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProfileAccountAlertContent(
    @Json(name = "zeroField")
    public val field: ProfileAccountAlertContentField
) : CompositeSection.SectionData
