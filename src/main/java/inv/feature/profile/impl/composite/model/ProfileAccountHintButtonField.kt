package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only title and image are required; buttonStyle and link may be absent or null.
 * Its fields are read as fields from Java (the profile hint-buttons renderer).
 */
@JsonClass(generateAdapter = true)
internal data class ProfileAccountHintButtonField(
    @JvmField
    @Json(name = "buttonText") val title: String,
    @JvmField
    @Json(name = "image") val image: ProfileAccountImage,
    @JvmField
    @Json(name = "buttonStyle") val buttonStyle: ProfileAccountHintButtonStyleType?,
    @JvmField
    @Json(name = "link") val link: String?,
)
