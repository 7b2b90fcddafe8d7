package inv.feature.dcm.initial.info.api.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Модель ответа с информацией о заявке.
 */
@JsonClass(generateAdapter = true)
data class IboOrderDetailsResponse(
  /**
   * Тело ответа, содержащее информацию о заявке. Может быть null.
   */
  @Json(name = "body")
  val body: IboOrderDetailsBody?,
  /**
   * Информация об ошибке. Может быть null.
   */
  @Json(name = "error")
  val error: IboOrderDetailsError?,
)
