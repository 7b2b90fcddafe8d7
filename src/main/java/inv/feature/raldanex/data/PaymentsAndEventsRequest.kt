/*
 * Carries a payments-and-events query: a required filter list and an optional page that defaults
 * to null.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class PaymentsAndEventsRequest(
    @Json(name = "filtersList")
    val filtersList: List<FilterRequest>,
    @Json(name = "page")
    val page: Int? = null,
)
