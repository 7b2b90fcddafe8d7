/*
 * Request body with a required version and collection list; channel defaults to "ANDROID" when it
 * is omitted in Kotlin or absent from the JSON.
 */
package inv.feature.qualeno.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class QualeNoRequest(
    @Json(name = "version") val version : String,
    @Json(name = "channel") val channel : String = "ANDROID",
    @Json(name = "collections") val collections : List<RequestCollection>
)
