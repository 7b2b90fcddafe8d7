/*
 * Holds a required label and description pair, read and written by CmltvsRsJsonAdapter.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CmltvsRs(
    @Json(name = "label") val label: String,
    @Json(name = "desc") val desc: String,
)
