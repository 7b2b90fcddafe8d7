package promotions.api

import he1.a_2
import he1.i_2
import he1.o_2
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
   * Every call takes the same four strings, rqUid, rqTm, platform and version, before the request
   * object. Keep that order, since callers pass them by position.
   */
  @o_2("api/2.0/promotions_consumer/v1/connection")
  @IgnoreBodyUnwrapping
  suspend fun connect(
    @i_2("rqUid") rqUid: String,
    @i_2("rqTm") rqTm: String,
    @i_2("platform") platform: String,
    @i_2("version") version: String,
    @a_2 request: ConnectionRequest,
  ): ConnectionResponse

  @o_2("api/2.0/promotions_consumer/v1/withdrawal")
  @IgnoreBodyUnwrapping
  suspend fun withdraw(
    @i_2("rqUid") rqUid: String,
    @i_2("rqTm") rqTm: String,
    @i_2("platform") platform: String,
    @i_2("version") version: String,
    @a_2 request: WithdrawalRequest,
  ): WithdrawalResponse

  @o_2("api/2.0/promotions_consumer/v1/feedback")
  @IgnoreBodyUnwrapping
  suspend fun sendFeedback(
    @i_2("rqUid") rqUid: String,
    @i_2("rqTm") rqTm: String,
    @i_2("platform") platform: String,
    @i_2("version") version: String,
    @a_2 request: FeedbackRequest,
  ): CommonResponse

  /**
   * The progress and checkreward calls both return SaleConditionsResponse. Feedback and consent
   * both return CommonResponse.
   */
  @o_2("api/2.0/promotions_consumer/v1/progress")
  @IgnoreBodyUnwrapping
  suspend fun getProgress(
    @i_2("rqUid") rqUid: String,
    @i_2("rqTm") rqTm: String,
    @i_2("platform") platform: String,
    @i_2("version") version: String,
    @a_2 request: CommonRequest,
  ): SaleConditionsResponse

  /**
   * Consent sends the same CommonRequest body as progress. Only the path and the response type
   * differ.
   */
  @o_2("api/2.0/promotions_consumer/v1/consent")
  @IgnoreBodyUnwrapping
  suspend fun giveConsent(
    @i_2("rqUid") rqUid: String,
    @i_2("rqTm") rqTm: String,
    @i_2("platform") platform: String,
    @i_2("version") version: String,
    @a_2 request: CommonRequest,
  ): CommonResponse

  /**
   * All of these are suspend functions, so they can only be called from a coroutine or another
   * suspend function.
   */
  @o_2("api/2.0/promotions_consumer/v1/promotions")
  @IgnoreBodyUnwrapping
  suspend fun getPromotions(
    @i_2("rqUid") rqUid: String,
    @i_2("rqTm") rqTm: String,
    @i_2("platform") platform: String,
    @i_2("version") version: String,
    @a_2 request: PromotionRequest,
  ): PromotionListResponse

  @o_2("api/2.0/promotions_consumer/v1/checkreward")
  @IgnoreBodyUnwrapping
  suspend fun checkReward(
    @i_2("rqUid") rqUid: String,
    @i_2("rqTm") rqTm: String,
    @i_2("platform") platform: String,
    @i_2("version") version: String,
    @a_2 request: CheckRewardRequest,
  ): SaleConditionsResponse
}
