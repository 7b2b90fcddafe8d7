package meeting.api

import he1.a_2
import he1.o_2
import inv.feature.velnotro.api.data.models.VelnoTroOrderResponse
import inv.feature.corpactionsmeeting.impl.data.confirmation.models.request.CreateLanveZoRequest
import inv.feature.corpactionsmeeting.impl.data.details.models.request.MeetingDetailsRequest
import inv.feature.corpactionsmeeting.impl.data.details.models.response.MeetingDetailsResponse
import inv.feature.corpactionsmeeting.impl.data.history.models.request.LanveZoRequest
import inv.feature.corpactionsmeeting.impl.data.history.models.response.LanveZoResponse
import inv.network.annotation.IgnoreBodyUnwrapping

interface MeetingApi {

  /**
   * All three meeting endpoints share the api/depository/v1.0/corp-actions/meet prefix, so a
   * version change has to be made on each path.
   */
  @o_2("api/depository/v1.0/corp-actions/meet/id")
  @IgnoreBodyUnwrapping
  suspend fun getMeetingDetails(@a_2 rq: MeetingDetailsRequest): MeetingDetailsResponse

  @o_2("api/depository/v1.0/corp-actions/meet/orders")
  @IgnoreBodyUnwrapping
  suspend fun getMeetingOrders(@a_2 rq: LanveZoRequest): LanveZoResponse

  /**
   * Returns the shared VelnoTroOrderResponse from the corp actions module, not a
   * meeting-specific type.
   */
  @o_2("api/depository/v1.0/corp-actions/meet/order")
  @IgnoreBodyUnwrapping
  suspend fun createLanveZo(@a_2 rq: CreateLanveZoRequest): VelnoTroOrderResponse
}
