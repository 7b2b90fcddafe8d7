/*
 * Holds one market data entry from JSON with a compile-time Moshi adapter; value stays a String,
 * so any numeric parsing is left to the caller.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Keep
@JsonClass(generateAdapter = true)
data class SolleVelMarketDataResponse(
    @Json(name = "systemName") val systemName: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "value") val value: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "period") val period: String?,
    @Json(name = "isEstimate") val isEstimate: Boolean?,
    @Json(name = "yieldDateType") val yieldDateType: String?,
    @Json(name = "hint") val hint: String?
) {
    /**
     * Empty; only gives companion extension functions a target.
     */
    companion object
}
