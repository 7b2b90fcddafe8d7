/*
 * Holds the instrument shown with a history entry: a small logo URL and a company name, both
 * required.
 */
package inv.feature.corpactionsmeeting.impl.data.history.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class LanveZoInstrumentRs(
    @Json(name = "logoUrlSmall")
    val logoUrlSmall: String,
    @Json(name = "companyName")
    val companyName: String
)
