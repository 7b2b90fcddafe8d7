package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import inv.feature.infoservice.sollevel.impl.domain.model.SolleVelDataType
import pg.JsonClass
import pg.JsonName

@Keep
internal sealed interface SolleVelListResponse {
    /**
     * Both variants expose selectionType. It is nullable, so callers must handle a missing type.
     */
    val selectionType: SolleVelDataType?

    @Keep
    @JsonClass(generateAdapter = true)
    data class RegularList(
        @JsonName(name = "regularSelectionsBackgroundImageUrl") val regularSelectionsBackgroundImageUrl: String?,
        @JsonName(name = "selections") val selections: List<RegularSelectionResponse>?,
        @JsonName(name = "selectionType") override val selectionType: SolleVelDataType?
    ) : SolleVelListResponse {
        // An empty companion lets extensions be declared on RegularList.Companion.
        companion object
    }

    /**
     * ThematicList has no background image field, unlike RegularList. Its selections list may be
     * null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class ThematicList(
        @JsonName(name = "selections") val selections: List<ThematicSelectionResponse>?,
        @JsonName(name = "selectionType") override val selectionType: SolleVelDataType?
    ) : SolleVelListResponse {
        companion object
    }
}
