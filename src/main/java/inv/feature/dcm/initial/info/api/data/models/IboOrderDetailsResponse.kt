package inv.feature.dcm.initial.info.api.data.models

import pg.g_2
import pg.h_2

/**
 * Модель ответа с информацией о заявке.
 */
@h_2(generateAdapter = true)
data class IboOrderDetailsResponse(
  /**
   * Тело ответа, содержащее информацию о заявке. Может быть null.
   */
  @g_2(name = "body")
  val body: IboOrderDetailsBody?,
  /**
   * Информация об ошибке. Может быть null.
   */
  @g_2(name = "error")
  val error: IboOrderDetailsError?,
)
