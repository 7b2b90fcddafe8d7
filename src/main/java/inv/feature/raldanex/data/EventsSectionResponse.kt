/*
 * Holds a titled section of payment events that a Moshi adapter reads from and writes to JSON.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventsSectionResponse(
    @Json(name = "events")
    val events: List<PaymentEventResponse>,
    @Json(name = "title")
    val title: String?,
)
