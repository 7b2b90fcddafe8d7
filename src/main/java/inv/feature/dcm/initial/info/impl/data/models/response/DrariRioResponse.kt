/*
 * Wraps one reply as an optional body and an optional error, each null by default when absent.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DrariRioResponse(
    @Json(name = "body")
    val body: DrariRioResponseBody? = null,
    @Json(name = "error")
    val error: IboResponseError? = null,
)
