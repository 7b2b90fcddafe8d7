/*
 * Request body for market data of instruments; unlike the static request it names no selection,
 * and as a List it keeps duplicates.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import inv.feature.infoservice.core.data.model.AppDataRequest
import inv.feature.infoservice.core.data.model.InstrumentRequest
import com.squareup.moshi.Json

@Keep
data class GetSelectionMarketDataRequest(
    @Json(name = "appData")
    val appData: AppDataRequest,
    @Json(name = "instruments")
    val instruments: List<InstrumentRequest>
)
