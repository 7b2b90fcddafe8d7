/*
 * Response wrapping one thematic selection's details; selection is null when the JSON omits it or
 * sends null.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetThematicSelectionDetailsResponse(
    @Json(name = "selection")
    val selection: ThematicSelectionDetailResponse?
){
    companion object;
}
