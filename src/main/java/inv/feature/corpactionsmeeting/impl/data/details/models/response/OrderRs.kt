package inv.feature.corpactionsmeeting.impl.data.details.models.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import pg.JsonClass
import pg.JsonName

/**
 * Only generalStatus may be absent; every other key is required. The keys general_status and
 * time_happened map onto properties with different names.
 */
@JsonClass(generateAdapter = true)
internal data class OrderRs(
  @JsonName(name = "general_status") val generalStatus: String? = null,
  @JsonName(name = "orderDate") val orderDate: String,
  @JsonName(name = "orderId") val orderId: Int,
  @JsonName(name = "cancellation") val cancellation: VelnoTroPrice,
  @JsonName(name = "participation") val participation: VelnoTroPrice,
  @JsonName(name = "orderType") val orderType: String,
  @JsonName(name = "agreementNumber") val agreementNumber: String,
  @JsonName(name = "caVotingDetails") val caVotingDetails: List<CAVotingDetailsRs>,
  @JsonName(name = "time_happened") val timeHappened: Double,
)
