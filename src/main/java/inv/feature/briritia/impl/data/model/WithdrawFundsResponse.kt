package inv.feature.briritia.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ответ на запрос заявки на вывод денежных средств
 */
@JsonClass(generateAdapter = true)
internal data class WithdrawFundsResponse(
  @Json(name = "resp")
  val resp: RespResponse? = null
)
