/*
 * Holds one block of info with its banner buttons, which default to an empty list, plus an
 * optional description and title.
 */
package inv.feature.raldanex.data

import inv.feature.raldanex.api.data.Joined
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class InfoBlockResponse(
    @Json(name = "buttons") val buttons: List<BannerResponse> = emptyList(),
    @Joined
    @Json(name = "description") val description: String?,
    @Json(name = "title") val title: String?
)
