/*
 * Wraps a required list of dynamic market data entries found under the JSON key "securities".
 */
package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Keep
@JsonClass(generateAdapter = true)
internal data class InstrumentDynamicMarketDataSecurityDto(
    @Json(name = "securities") val securities: List<InstrumentDynamicMarketDataDto>
)
