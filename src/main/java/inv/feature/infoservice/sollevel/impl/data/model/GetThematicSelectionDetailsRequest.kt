/*
 * Request body for one thematic selection's details; the Kotlin property id is written under the
 * JSON key selectionBusinessId.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import inv.feature.infoservice.core.data.model.AppDataRequest
import com.squareup.moshi.Json

@Keep
data class GetThematicSelectionDetailsRequest(
    @Json(name = "appData")
    val appData: AppDataRequest,
    @Json(name = "selectionBusinessId")
    val id: String
)
