/*
 * Retrofit interface for the promotions consumer service, with seven suspending POST calls
 * covering connection, withdrawal, feedback, progress, consent, the promotion list and reward
 * checks. Every method takes the same four headers, rqUid, rqTm, platform and version, as strings,
 * so the caller must build them on each call. The body type varies per call, and some response
 * types are shared: getProgress and checkReward both return SaleConditionsResponse, while
 * sendFeedback and giveConsent both return CommonResponse. getProgress and giveConsent also send
 * the same CommonRequest body type.
 */
package promotions.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import inv.feature.promotions.impl.data.model.CheckRewardRequest
import inv.feature.promotions.impl.data.model.CommonRequest
import inv.feature.promotions.impl.data.model.CommonResponse
import inv.feature.promotions.impl.data.model.ConnectionRequest
import inv.feature.promotions.impl.data.model.ConnectionResponse
import inv.feature.promotions.impl.data.model.FeedbackRequest
import inv.feature.promotions.impl.data.model.PromotionListResponse
import inv.feature.promotions.impl.data.model.PromotionRequest
import inv.feature.promotions.impl.data.model.SaleConditionsResponse
import inv.feature.promotions.impl.data.model.WithdrawalRequest
import inv.feature.promotions.impl.data.model.WithdrawalResponse
import inv.network.annotation.IgnoreBodyUnwrapping

internal interface PromotionsApi {

  /**
   * Returns its own ConnectionResponse rather than the shared CommonResponse.
   */
  @POST("api/2.0/promotions_consumer/v1/connection")
  @IgnoreBodyUnwrapping
  suspend fun connect(
    @Header("rqUid") rqUid: String,
    @Header("rqTm") rqTm: String,
    @Header("platform") platform: String,
    @Header("version") version: String,
    @Body request: ConnectionRequest,
  ): ConnectionResponse

  @POST("api/2.0/promotions_consumer/v1/withdrawal")
  @IgnoreBodyUnwrapping
  suspend fun withdraw(
    @Header("rqUid") rqUid: String,
    @Header("rqTm") rqTm: String,
    @Header("platform") platform: String,
    @Header("version") version: String,
    @Body request: WithdrawalRequest,
  ): WithdrawalResponse

  @POST("api/2.0/promotions_consumer/v1/feedback")
  @IgnoreBodyUnwrapping
  suspend fun sendFeedback(
    @Header("rqUid") rqUid: String,
    @Header("rqTm") rqTm: String,
    @Header("platform") platform: String,
    @Header("version") version: String,
    @Body request: FeedbackRequest,
  ): CommonResponse

  /**
   * Shares the CommonRequest body with giveConsent but returns SaleConditionsResponse, the same
   * type checkReward returns.
   */
  @POST("api/2.0/promotions_consumer/v1/progress")
  @IgnoreBodyUnwrapping
  suspend fun getProgress(
    @Header("rqUid") rqUid: String,
    @Header("rqTm") rqTm: String,
    @Header("platform") platform: String,
    @Header("version") version: String,
    @Body request: CommonRequest,
  ): SaleConditionsResponse

  @POST("api/2.0/promotions_consumer/v1/consent")
  @IgnoreBodyUnwrapping
  suspend fun giveConsent(
    @Header("rqUid") rqUid: String,
    @Header("rqTm") rqTm: String,
    @Header("platform") platform: String,
    @Header("version") version: String,
    @Body request: CommonRequest,
  ): CommonResponse

  /**
   * Sends a PromotionRequest and returns the list as PromotionListResponse.
   */
  @POST("api/2.0/promotions_consumer/v1/promotions")
  @IgnoreBodyUnwrapping
  suspend fun getPromotions(
    @Header("rqUid") rqUid: String,
    @Header("rqTm") rqTm: String,
    @Header("platform") platform: String,
    @Header("version") version: String,
    @Body request: PromotionRequest,
  ): PromotionListResponse

  /**
   * Takes its own CheckRewardRequest body, yet its reply parses into the same
   * SaleConditionsResponse as getProgress.
   */
  @POST("api/2.0/promotions_consumer/v1/checkreward")
  @IgnoreBodyUnwrapping
  suspend fun checkReward(
    @Header("rqUid") rqUid: String,
    @Header("rqTm") rqTm: String,
    @Header("platform") platform: String,
    @Header("version") version: String,
    @Body request: CheckRewardRequest,
  ): SaleConditionsResponse
}
