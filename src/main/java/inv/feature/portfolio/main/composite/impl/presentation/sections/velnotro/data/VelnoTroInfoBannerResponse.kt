/*
 * The banner text in desc is required, and the icon may be null.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroInfoBannerResponse(
    @Json(name = "desc")
    val desc: String,

    @Json(name = "icon")
    val icon: String?
)
