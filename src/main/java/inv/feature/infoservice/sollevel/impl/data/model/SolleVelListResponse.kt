/*
 * Models a selection list response in two shapes, regular and thematic, that share a nullable
 * selectionType of the domain SolleVelDataType, so callers can branch exhaustively on the sealed
 * interface.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import inv.feature.infoservice.sollevel.impl.domain.model.SolleVelDataType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Keep
sealed interface SolleVelListResponse {
    /**
     * Declared here so either variant exposes its type without a cast.
     */
    val selectionType: SolleVelDataType?

    @Keep
    @JsonClass(generateAdapter = true)
    data class RegularList(
        @Json(name = "regularSelectionsBackgroundImageUrl") val regularSelectionsBackgroundImageUrl: String?,
        @Json(name = "selections") val selections: List<RegularSelectionResponse>?,
        @Json(name = "selectionType") override val selectionType: SolleVelDataType?
    ) : SolleVelListResponse {
        companion object
    }

    /**
     * Unlike RegularList, carries no background image URL and holds ThematicSelectionResponse
     * items.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class ThematicList(
        @Json(name = "selections") val selections: List<ThematicSelectionResponse>?,
        @Json(name = "selectionType") override val selectionType: SolleVelDataType?
    ) : SolleVelListResponse {
        companion object
    }
}
