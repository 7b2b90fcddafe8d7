/*
 * Envelope for a JSON object whose single required field, bond, holds the IboOrderDetails.
 */
package inv.feature.dcm.initial.info.api.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IboOrderDetailsBody(
    @Json(name = "bond")
    val bond: IboOrderDetails,
)
