package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only title and image are required; buttonStyle and link may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal data class ProfileAccountHintButtonField(
    @Json(name = "buttonText") val title: String,
    @Json(name = "image") val image: ProfileAccountImage,
    @Json(name = "buttonStyle") val buttonStyle: ProfileAccountHintButtonStyleType?,
    @Json(name = "link") val link: String?,
)
