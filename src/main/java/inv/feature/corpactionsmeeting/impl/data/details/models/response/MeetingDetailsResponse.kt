/*
 * Models the top-level meeting-details reply: an integer status code, an optional description and
 * an optional data block. The nested data class carries the meeting's identifiers, dates,
 * instrument, account details, price, text, corporate-action details and optional orders. Both
 * classes request generated Moshi adapters, so the constructor defaults decide which JSON keys may
 * be missing.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingDetailsResponse(
    @Json(name = "statusCode") val statusCode: Int,
    @Json(name = "statusDesc") val statusDesc: String? = null,
    @Json(name = "data") val data: MeetingDetailsResponseData? = null,
) {
    /**
     * Only fixingDate and orders have defaults; every other property must arrive in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class MeetingDetailsResponseData(
        @Json(name = "id") val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "reference") val reference: String,
        @Json(name = "instrument") val instrument: MeetingDetailsInstrument,
        @Json(name = "executionDate") val executionDate: String,
        @Json(name = "depoDate") val depoDate: String,
        @Json(name = "fixingDate") val fixingDate: String? = null,
        @Json(name = "accountDetails") val accountDetails: List<VelnoTroAccountDetails>,
        @Json(name = "price") val price: VelnoTroPrice,
        @Json(name = "text") val text: String,
        @Json(name = "caDetails") val caDetails: CaDetails,
        @Json(name = "orders") val orders: List<OrderRs>? = null,

    )
}
