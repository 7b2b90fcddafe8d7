/*
 * Wraps a CreateLanveZoRq under the single JSON key "rq" to form the request body.
 */
package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateLanveZoRequest(
    @Json(name = "rq") val rq: CreateLanveZoRq
)
