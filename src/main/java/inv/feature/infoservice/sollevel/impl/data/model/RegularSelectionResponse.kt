package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import json.JsonName

/**
 * Keep stops code shrinking from removing or renaming this class, which JSON decoding relies on.
 * Every field is nullable, so consumers must handle each one being absent.
 */
@Keep
data class RegularSelectionResponse(
    @JsonName(name = "selectionBusinessId")
    val selectionBusinessId: String?,
    @JsonName(name = "deeplinkAliases")
    val deeplinkAliases: List<String>?,
    @JsonName(name = "isDividend")
    val isDividend: Boolean?,
    @JsonName(name = "isContentAvailable")
    val isContentAvailable: Boolean?,
    @JsonName(name = "subHeading")
    val subHeading: String?,
    @JsonName(name = "analysts")
    val analysts: List<SolleVelAnalystResponse>?,
    @JsonName(name = "instrumentMainType")
    val instrumentMainType: String?,
    @JsonName(name = "brand")
    val brand: String?,
    @JsonName(name = "publishedAt")
    val publishedAt: String?,
    @JsonName(name = "updatedAt")
    val updatedAt: String?,
    @JsonName(name = "displayPriority")
    val displayPriority: Int?,
    @JsonName(name = "backgroundImageUrl")
    val backgroundImageUrl: String?,
    @JsonName(name = "instruments")
    val instruments: List<SolleVelInstrumentResponse>?
) {
    /**
     * An empty companion lets other files add extension functions callable on the class name
     * itself.
     */
    companion object
}
