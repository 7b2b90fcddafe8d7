package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON "text" fills `title`. Only title and image are required. The other fields become null when
 * they are absent or null.
 * The title is read as a field from Java (the profile hint-banner renderer).
 */
@JsonClass(generateAdapter = true)
public data class ProfileAccountHintBannerField(
    @JvmField
    @Json(name = "text")
    public val title: String,
    @Json(name = "image")
    public val image: ProfileAccountImage,
    @Json(name = "actionButton")
    public val actionButton: ProfileActionButton?,
    @Json(name = "style")
    public val style: String?,
    @Json(name = "cornersStyle")
    public val cornersStyle: String?,
)
