/*
 * Moshi request body holding an optional limit whose constructor default is 0.
 */
package inv.feature.dcm.initial.info.impl.data.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DrariRioRequest(

    @Json(name = "limit")
    val limit: Int? = 0,
)
