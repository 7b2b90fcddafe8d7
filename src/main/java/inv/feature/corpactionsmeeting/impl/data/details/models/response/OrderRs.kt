/*
 * Holds one order from a meeting details response. generalStatus is the only field that may be
 * absent, and it defaults to null. The @Json names map the snake-case keys general_status and
 * time_happened onto camel-case properties.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class OrderRs(
  @Json(name = "general_status") val generalStatus: String? = null,
  @Json(name = "orderDate") val orderDate: String,
  @Json(name = "orderId") val orderId: Int,
  @Json(name = "cancellation") val cancellation: VelnoTroPrice,
  @Json(name = "participation") val participation: VelnoTroPrice,
  @Json(name = "orderType") val orderType: String,
  @Json(name = "agreementNumber") val agreementNumber: String,
  @Json(name = "caVotingDetails") val caVotingDetails: List<CAVotingDetailsRs>,
  @Json(name = "time_happened") val timeHappened: Double,
)
