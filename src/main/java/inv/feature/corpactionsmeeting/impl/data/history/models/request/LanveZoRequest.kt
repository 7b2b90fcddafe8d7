/*
 * Models the request body: a single required object under the JSON key rq.
 */
package inv.feature.corpactionsmeeting.impl.data.history.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class LanveZoRequest(
    @Json(name = "rq")
    val rq: LanveZoRq
)
