/*
 * Request body with two optional strings, each defaulting to null when not supplied.
 */
package inv.feature.obbebex.detail.impl.data.model.portfolio

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
    generateAdapter = true
)
data class PortfolioObbeBexRequest(
    @Json(name = "number") val number: String? = null,
    @Json(name = "type") val type: String? = null
)
