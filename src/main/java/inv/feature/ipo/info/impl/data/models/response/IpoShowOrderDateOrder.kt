/*
 * Holds string values read from the keys create, cancel and done; only create must be present and
 * non-null.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpoShowOrderDateOrder(
    @Json(name = "create")
    val create: String,
    @Json(name = "cancel")
    val cancel: String?,
    @Json(name = "done")
    val done: String?,
)
