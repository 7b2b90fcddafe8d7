/*
 * Request body asking for the selection list limited to the given SolleVelDataType values, sent
 * alongside app data under each @Json key.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import inv.feature.infoservice.sollevel.impl.domain.model.SolleVelDataType
import inv.feature.infoservice.core.data.model.AppDataRequest
import com.squareup.moshi.Json

@Keep
data class GetSelectionListRequest(
    @Json(name = "appData")
    val appData: AppDataRequest,
    @Json(name = "selectionTypes")
    val selectionTypes: List<SolleVelDataType>
)
