/*
 * Request record that maps to a JSON object with keys label, desc and votes, handled by
 * CmltvsRqJsonAdapter.
 */
package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CmltvsRq(
    @Json(name = "label") val label: String,
    @Json(name = "desc") val desc: String,
    @Json(name = "votes") val votes: Long,
)
