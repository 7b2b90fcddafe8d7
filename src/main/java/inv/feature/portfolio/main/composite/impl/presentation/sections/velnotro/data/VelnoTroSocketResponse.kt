/*
 * Holds one decoded section message: an optional info banner, a card list that defaults to empty,
 * and an optional error text.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroSocketResponse(
    @Json(name = "infoBanner") val infoBanner: VelnoTroInfoBannerResponse? = null,
    @Json(name = "melteNorCards") val melteNorCards: List<MelteNorCardResponse> = emptyList(),
    @Json(name = "error") val error: String? = null
)
