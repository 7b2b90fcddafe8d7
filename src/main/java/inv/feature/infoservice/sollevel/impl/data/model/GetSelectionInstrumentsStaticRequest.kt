/*
 * Request body naming a selection by business id plus the instruments wanted from it; the Set
 * keeps no two instruments equal under InstrumentRequest's equals.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import inv.feature.infoservice.core.data.model.AppDataRequest
import inv.feature.infoservice.core.data.model.InstrumentRequest
import com.squareup.moshi.Json

@Keep
data class GetSelectionInstrumentsStaticRequest(
    @Json(name = "appData")
    val appData: AppDataRequest,
    @Json(name = "selectionBusinessId")
    val selectionBusinessId: String,
    @Json(name = "instruments")
    val instruments: Set<InstrumentRequest>
)
