/*
 * Holds the list of hint buttons that a composite section carries as its data, and the list is
 * required.
 */
package inv.feature.profile.impl.composite.model

import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProfileAccountHintButtonsContent(
    @Json(name = "buttonHintFields") val buttonHintFields: List<ProfileAccountHintButtonField>,
) : CompositeSection.SectionData
