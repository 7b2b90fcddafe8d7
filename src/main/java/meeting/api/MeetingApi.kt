/*
 * Retrofit interface for the corporate-action meeting endpoints: one call loads a meeting's
 * details, one lists its orders, and one creates an order. Each method is a suspending POST that
 * sends its request object as the JSON body and returns the parsed response type, so callers need
 * a coroutine.
 */
package meeting.api

import retrofit2.http.Body
import retrofit2.http.POST
import inv.feature.velnotro.api.data.models.VelnoTroOrderResponse
import inv.feature.corpactionsmeeting.impl.data.confirmation.models.request.CreateLanveZoRequest
import inv.feature.corpactionsmeeting.impl.data.details.models.request.MeetingDetailsRequest
import inv.feature.corpactionsmeeting.impl.data.details.models.response.MeetingDetailsResponse
import inv.feature.corpactionsmeeting.impl.data.history.models.request.LanveZoRequest
import inv.feature.corpactionsmeeting.impl.data.history.models.response.LanveZoResponse
import inv.network.annotation.IgnoreBodyUnwrapping

internal interface MeetingApi {

  /**
   * The three paths share one base and differ only in the last segment: id, orders and order.
   */
  @POST("api/depository/v1.0/corp-actions/meet/id")
  @IgnoreBodyUnwrapping
  suspend fun getMeetingDetails(@Body rq: MeetingDetailsRequest): MeetingDetailsResponse

  @POST("api/depository/v1.0/corp-actions/meet/orders")
  @IgnoreBodyUnwrapping
  suspend fun getMeetingOrders(@Body rq: LanveZoRequest): LanveZoResponse

  /**
   * Returns the shared VelnoTroOrderResponse from the corp actions module, not a
   * meeting-specific type.
   */
  @POST("api/depository/v1.0/corp-actions/meet/order")
  @IgnoreBodyUnwrapping
  suspend fun createLanveZo(@Body rq: CreateLanveZoRequest): VelnoTroOrderResponse
}
