/*
 * Describes a banner decoded from JSON: a required description with an optional header and icon.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class InfoBannerResponse(
    @Json(name = "header") val header: String?,
    @Json(name = "desc") val desc: String,
    @Json(name = "icon") val icon: IconResponse?
)
