/*
 * Holds one thematic selection as read from JSON by Moshi, with each field, including publication
 * and update times, kept as the raw nullable value from its matching JSON key.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Every property is nullable, so a JSON key that is absent or null yields null instead of a parse
 * failure.
 */
@Keep
data class ThematicSelectionResponse(
    @Json(name = "selectionBusinessId") val selectionBusinessId: String?,
    @Json(name = "deeplinkAliases") val deeplinkAliases: List<String>?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "analysts") val analysts: List<SolleVelAnalystResponse>?,
    @Json(name = "brand") val brand: String?,
    @Json(name = "publishedAt") val publishedAt: String?,
    @Json(name = "updatedAt") val updatedAt: String?,
    @Json(name = "backgroundImageUrl") val backgroundImageUrl: String?,
) {
    public companion object
}
