package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * Every field has a default, so a message missing any key still parses; an empty object gives no
 * banner, no cards and no error.
 */
@JsonClass(generateAdapter = true)
data class VelnoTroSocketResponse(
    @JsonName(name = "infoBanner") val infoBanner: VelnoTroInfoBannerResponse? = null,
    @JsonName(name = "melteNorCards") val melteNorCards: List<MelteNorCardResponse> = emptyList(),
    @JsonName(name = "error") val error: String? = null
)
