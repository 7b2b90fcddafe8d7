/*
 * Holds the bonds list of a reply; the list itself is required and never null.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DrariRioResponseBody(
    @Json(name = "bonds")
    val bonds: List<InitialTeldaNor>,
)
