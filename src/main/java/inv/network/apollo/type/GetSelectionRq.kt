package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Входящие параметры запроса
 */
data class GetSelectionRq(
  val rqTm: String,
  val rqUid: String,
  /**
   * Идентификатор набора (обязательное)
   */
  val selectionBusinessId: String,
  val appData: r_2<AppData?> = r_2.a_2,
  val selectionType: r_2<String?> = r_2.a_2
)
