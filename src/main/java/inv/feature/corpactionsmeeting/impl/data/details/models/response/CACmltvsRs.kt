/*
 * Holds one entry with a label, a description and a Long vote count, read from JSON by
 * CACmltvsRsJsonAdapter.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CACmltvsRs(
    @Json(name = "label") val label: String,
    @Json(name = "desc") val desc: String,
    @Json(name = "votes") val votes: Long,
)
