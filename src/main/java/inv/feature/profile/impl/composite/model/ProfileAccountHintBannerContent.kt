/*
 * Content of a hint-banner section: the list of banner fields read from the "hintBannerFields"
 * key.
 */
package inv.feature.profile.impl.composite.model

import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProfileAccountHintBannerContent(
    @Json(name = "hintBannerFields")
    public val hintBannerFields: List<ProfileAccountHintBannerField>,
) : CompositeSection.SectionData
