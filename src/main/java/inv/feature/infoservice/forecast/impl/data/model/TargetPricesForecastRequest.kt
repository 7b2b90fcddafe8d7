/*
 * Request body carrying the ISIN for the target prices forecast call.
 */
package inv.feature.infoservice.forecast.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal data class TargetPricesForecastRequest(
    @Json(name = "isin") val isin: String,
)
