package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import json.JsonName

/**
 * Kept out of code shrinking so JSON binding still finds it; every field is nullable, so a missing
 * key parses as null.
 */
@Keep
public data class ThematicSelectionResponse(
    @JsonName(name = "selectionBusinessId") val selectionBusinessId: String?,
    @JsonName(name = "deeplinkAliases") val deeplinkAliases: List<String>?,
    @JsonName(name = "name") val name: String?,
    @JsonName(name = "description") val description: String?,
    @JsonName(name = "analysts") val analysts: List<SolleVelAnalystResponse>?,
    @JsonName(name = "brand") val brand: String?,
    @JsonName(name = "publishedAt") val publishedAt: String?,
    @JsonName(name = "updatedAt") val updatedAt: String?,
    @JsonName(name = "backgroundImageUrl") val backgroundImageUrl: String?,
) {
    public companion object
}
