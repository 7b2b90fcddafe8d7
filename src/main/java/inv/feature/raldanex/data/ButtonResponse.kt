/*
 * Holds button data from JSON where the deep link, description and icon are all optional.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class ButtonResponse(
    @Json(name = "deepLink") val deepLink: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "icon") val icon: IconResponse?,
)
