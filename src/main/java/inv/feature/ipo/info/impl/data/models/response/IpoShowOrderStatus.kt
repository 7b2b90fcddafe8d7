/*
 * Immutable Moshi model of a JSON object with four required keys, code, type, name and
 * cancelAvailable.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class IpoShowOrderStatus(
    @param:Json(name = "code") val code: Int,
    @param:Json(name = "type") val type: String,
    @param:Json(name = "name") val name: String,
    @param:Json(name = "cancelAvailable") val cancelAvailable: Boolean,
)
