/*
 * Response wrapper whose collections list defaults to empty when the JSON omits it.
 */
package inv.feature.qualeno.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class QualeNoResponse(
    @Json(name = "collections") val collections : List<Collection> = emptyList()
)
