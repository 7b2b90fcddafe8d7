/*
 * Holds one regular-selection JSON object as decoded by Moshi, with each key bound explicitly
 * through @Json names. Every property is nullable, so a key that is absent or null in the payload
 * becomes null here instead of failing decoding.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RegularSelectionResponse(
    @Json(name = "selectionBusinessId")
    val selectionBusinessId: String?,
    @Json(name = "deeplinkAliases")
    val deeplinkAliases: List<String>?,
    @Json(name = "isDividend")
    val isDividend: Boolean?,
    @Json(name = "isContentAvailable")
    val isContentAvailable: Boolean?,
    @Json(name = "subHeading")
    val subHeading: String?,
    @Json(name = "analysts")
    val analysts: List<SolleVelAnalystResponse>?,
    @Json(name = "instrumentMainType")
    val instrumentMainType: String?,
    @Json(name = "brand")
    val brand: String?,
    @Json(name = "publishedAt")
    val publishedAt: String?,
    @Json(name = "updatedAt")
    val updatedAt: String?,
    @Json(name = "displayPriority")
    val displayPriority: Int?,
    @Json(name = "backgroundImageUrl")
    val backgroundImageUrl: String?,
    @Json(name = "instruments")
    val instruments: List<SolleVelInstrumentResponse>?
) {
    /**
     * The companion is empty; Kotlin allows extension functions to be declared on it.
     */
    companion object
}
