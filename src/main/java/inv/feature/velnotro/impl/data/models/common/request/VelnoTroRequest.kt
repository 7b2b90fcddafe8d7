/*
 * Wraps one VelnoTroRq under the single JSON key "rq".
 */
package inv.feature.velnotro.impl.data.models.common.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroRequest(
    @Json(name = "rq")
    val rq: VelnoTroRq,
)
